/*
 * Decodes image files into Bitmaps and shrinks them, by lowering resolution through inSampleSize,
 * by re-encoding as JPEG at falling quality until a size limit is met, or both, and writes results
 * to files. The sampling decoders first read only the bounds, derive a sample size from the longer
 * side against a limit, then decode again with it. compressToLimit is the shared quality stage
 * used after sampling. The file helpers chain a decode with a save and delete the source only
 * after the save returns without throwing.
 */
package com.telleren.appbase.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    public static Bitmap decodeFile(String filePath) {
        // Full resolution in RGB_565, two bytes per pixel and no alpha, so a 4000x3000 photo still
        // needs about 24 MB.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        opts.inSampleSize = 1;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(filePath, opts);
    }

    /**
     * 读取照片，并进行压缩
     * 先降低大小，然后进行质量压缩
     */
    public static Bitmap decodeSampledFile(String filePath) {
        BitmapFactory.Options options1 = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight without allocating pixels; the flag
        // must be cleared before the second decode or no Bitmap comes back.
        options1.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options1);
        options1.inJustDecodeBounds = false;

        int sampleSize = 1;
        // Only the longer side is checked against its own limit: landscape or square against 480,
        // portrait against 800. For 1920x1080 the sample is (int)(1920/480)=4; for 1080x1920 it is
        // (int)(1920/800)=2, truncated from 2.4.
        if (options1.outWidth >= options1.outHeight && options1.outWidth > 480.0F) {
            sampleSize = (int) (options1.outWidth / 480.0F);
        } else if (options1.outWidth < options1.outHeight && options1.outHeight > 800.0F) {
            sampleSize = (int) (options1.outHeight / 800.0F);
        }

        options1.inSampleSize = sampleSize > 0 ? sampleSize : 1;

        Bitmap bt = BitmapFactory.decodeFile(filePath, options1);
        // Re-encodes the sampled image as JPEG, lowering quality until it is near 100 KB.
        bt = compressToLimit(bt); //质量压缩bt

        return bt;
    }


    /**
     * 保存bitmap到文件
     */
    public static void saveBitmap(Bitmap bt, String fileName) throws FileNotFoundException {
        // Writes JPEG at quality 100 whatever the file name's extension; an error while closing is
        // only printed, not thrown.
        FileOutputStream fos = new FileOutputStream(fileName);
        bt.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 读取照片，按最大宽高降低采样大小
     */
    public Bitmap decodeScaledFile(String filePath, float maxWidth, float maxHeight){
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(filePath, newOpts);
        newOpts.inJustDecodeBounds = false;

        int sampleSize = 1;
        // Same longer-side rule with caller limits: 3000x2000 with maxWidth 1000 gives a sample of
        // 3.
        if (newOpts.outWidth >= newOpts.outHeight && newOpts.outWidth > maxWidth) {
            sampleSize = (int) (newOpts.outWidth / maxWidth);
        } else if (newOpts.outWidth < newOpts.outHeight && newOpts.outHeight > maxHeight) {
            sampleSize = (int) (newOpts.outHeight / maxHeight);
        }

        newOpts.inSampleSize = sampleSize > 0 ? sampleSize : 1;

        return BitmapFactory.decodeFile(filePath, newOpts);
    }


    /**
     * 图片根据缩略的大小和大小进行压缩，如果大于1M,先进行质量压缩到1M以下
     * 将bitmap转成bytes
     * 从bytes读取图片，
     * 根据插值bitmap
     * 根据插值后的bitmap再次压缩大小质量
     *
     * @return bitmap
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // This first encoding only measures size; with integer division the re-encode below
        // happens from 1,049,600 bytes (1025 KB) up.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int lengthKB = baos.toByteArray().length / 1024;
        if (lengthKB > 1024) {
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos); //压缩到1M以下
        }

        float maxWidth = 512.0f;

        float maxHeight = 512.0f;

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        // The encoded bytes are decoded twice, once for bounds and once sampled; with the fixed
        // 512 limit a 2048x1536 image gets sample size 4.
        BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts);
        newOpts.inJustDecodeBounds = false;

        int sampleSize = 1;
        if (newOpts.outWidth >= newOpts.outHeight && newOpts.outWidth > maxWidth) {
            sampleSize = (int) (newOpts.outWidth / maxWidth);
        } else if (newOpts.outWidth < newOpts.outHeight && newOpts.outHeight > maxHeight) {
            sampleSize = (int) (newOpts.outHeight / maxHeight);
        }
        newOpts.inSampleSize = sampleSize > 0 ? sampleSize : 1;

        Bitmap bitmap2 = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts);


        bitmap2 = compressToLimit(bitmap2);

        return bitmap2;
    }


    /**
     * 先降低大小，然后进行质量压缩，然后保存到文件
     */
    public void saveScaledBitmap(Bitmap bitmap, String filePath, float maxWidth, float maxHeight) throws FileNotFoundException {
        // saveBitmap encodes the scaled Bitmap again at quality 100, so the file size follows the
        // resolution.
        Bitmap bt = compressBitmapScaled(bitmap, maxWidth, maxHeight);

        saveBitmap(bt, filePath);
    }



    /**
     * 图片先进行质量压缩到<1M
     * 将bitmap转成bytes
     * 从bytes读取图片，根据插值bitmap
     * 根据插值后的bitmap再次压缩大小质量
     *
     * @return bitmap
     */
    public Bitmap compressBitmapScaled(Bitmap bitmap, float maxWidth, float maxHeight) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int lengthKB = baos.toByteArray().length / 1024;
        if (lengthKB > 1024) {
            baos.reset();//重置baos即清空baos
            // Unlike compressBitmap, this uses quality 50 for large inputs and returns the sampled
            // decode without a compressToLimit pass.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos); //压缩到1M以下
        }

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;

        BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts);
        newOpts.inJustDecodeBounds = false;

        int sampleSize = 1;
        if (newOpts.outWidth >= newOpts.outHeight && newOpts.outWidth > maxWidth) {
            sampleSize = (int) (newOpts.outWidth / maxWidth);
        } else if (newOpts.outWidth < newOpts.outHeight && newOpts.outHeight > maxHeight) {
            sampleSize = (int) (newOpts.outHeight / maxHeight);
        }
        newOpts.inSampleSize = sampleSize > 0 ? sampleSize : 1;

        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts);
    }


    /**
     * 保存生成的文件质量最多限制到多少kb
     *
     * @param bitmap
     * @param filePath
     * @param fileSizeKB 文件大小上限(kb)
     * @throws IOException
     */
    private static void saveBitmapUnderSize(Bitmap bitmap, String filePath, int fileSizeKB) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //压缩质量，fileSizeKB限制
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // Quality steps 90, 80 … 0; the loop stops at the first encoding within fileSizeKB, or
        // after the quality-0 attempt, which is kept even if still too large.
        while ((baos.toByteArray().length / 1024 > fileSizeKB) && quality > 0) {  //循环判断如果压缩后图片是否大于fileSizeKB,大于继续压缩, 质量到0为止
            baos.reset();//重置baos即清空baos
            quality -= 10;//每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }
        // Only the final encoding is written; the limit is in whole KB, so with 200 a file of up
        // to 205,823 bytes passes.
        FileOutputStream out = new FileOutputStream(filePath);
        out.write(baos.toByteArray());
        out.flush();
        out.close();
    }


    /**
     * 将path的文件读取后进行压缩质量,压缩大小,并保持到destPath,若指定是删除原始文件,则删除
     *
     * @param sourcePath  原始
     * @param destPath    目标
     * @param deleteSrcFile 是否删除原始文件
     * @throws IOException
     */
    public static void compressFile(String sourcePath, String destPath, int maxFileSize,boolean deleteSrcFile) throws IOException {

        // Decoded at full resolution, so only JPEG quality is used to meet maxFileSize (KB).
        Bitmap bitmap = BitmapUtils.decodeFile(sourcePath);

        saveBitmapUnderSize(bitmap, destPath,maxFileSize);

        // Reached only when saving did not throw, so a failed write leaves the source file in
        // place.
        if (deleteSrcFile) {
            File sourceFile = new File(sourcePath);
            if (sourceFile.exists()) {
                sourceFile.delete();
            }
        }
    }


    /**
     * 将path的文件读取后按最大宽高降低采样大小,并保持到destPath,若指定是删除原始文件,则删除
     *
     * @param sourcePath  原始
     * @param destPath    目标
     * @param deleteSrcFile 是否删除原始文件
     * @throws FileNotFoundException
     */
    public void compressFileScaled(String sourcePath, String destPath, float maxWidth, float maxHeight, boolean deleteSrcFile) throws FileNotFoundException {

        // Only resolution is reduced; saveBitmap then writes quality 100 with no size limit.
        Bitmap bitmap = decodeScaledFile(sourcePath, maxWidth, maxHeight);

        saveBitmap(bitmap, destPath);

        if (deleteSrcFile) {
            File sourceFile = new File(sourcePath);
            if (sourceFile.exists()) {
                sourceFile.delete();
            }
        }
    }


    //压缩bitmap质量，100kb限制
    // bitmap -> bytes
    //bytes -> bitmap
    public static Bitmap compressToLimit(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int fileSizeKB = 100;
        int quality = 90;
        // If the quality-100 encoding is over 100 KB, qualities 90 down to 0 are tried in turn.
        // 103,423 bytes counts as 100 KB and stops the loop; after the quality-0 try quality
        // becomes -10 and that last encoding is kept.
        while ((baos.toByteArray().length / 1024 > fileSizeKB) && quality >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩, 质量到0为止
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里压缩options%，把压缩后的数据存放到baos中
            quality -= 10;//每次都减少10
        }
        // Returns a new Bitmap decoded from the final JPEG bytes; the input Bitmap is not changed.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }
}
