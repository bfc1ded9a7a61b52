// 替身: 应用的后台服务在本机无法获得; 这是替身服务器 StubServer 的内存数据, 启动时由 stubs/server/seed.json 装入.
// 字段名即 seed.json 的键; 大写字段名与应用模型类(model/*.java)读取的 JSON 键相同, 可原样应答.
package server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public class Seed {
    public List<User> users;
    public List<Car> cars;
    public List<Trip> trips;
    public List<Message> messages;
    public List<MessageConfig> messageConfigs;
    public List<CoinFlow> coinFlows;
    public List<SignIn> signIns;
    public List<Protocol> protocols;
    public Map<String, String> protocolFiles;// 文件ID -> 本服务上的路径
    public List<Ad> ads;
    public Map<String, Version> versions;// requestSource -> 最新版本
    public Map<String, String> files;// 路径 -> 内容("base64:" 开头为二进制)

    public static class User {
        public int userID, coin;
        public String loginID, password, mobile, name, userHead, token, sosFlag;
        public String passwordHash;// 应用发送的形式: SignUtils.md5Hex(明文), 启动时由 password 算出
    }

    public static class Car {
        public int carID, userID;
        public String brand, series, plate, imei, isDefault, imagePath;
        public JsonObject position;// DevicePositionBean.body 的字段
    }

    public static class Trip {
        public String CDDID, IMEI, BEGADDRESS1, BEGADDRESS2, ENDADDRESS1, ENDADDRESS2;// 完整地址为 1 与 2 相连
        public List<String> track;// seed.json 中的轨迹点, 启动时转为 points
        public List<Point> points;
    }

    // 轨迹点, 即 TrackQueryBean 的 trackList 项; trackTime 为 yyyy-MM-dd HH:mm:ss
    public static class Point {
        public String trackTime, resultACCStatus;
        public double resultLON, resultLAT;
        public int resultSpeed, resultDirection;
    }

    public static class Message {
        public int ID, userID;
        public String MessageType, MessageTitle, CreateTime, Content, IsRead;
    }

    public static class MessageConfig {
        public int ID, userID, ConfigID, Status;
        public String ConfigName;
    }

    public static class CoinFlow {
        public int ID, userID, ChangeBefore, ChangeValue;
        public String Type, Content, CreateTime, ChangeAfter;
    }

    public static class SignIn {
        public int ID, userID;
        public String SignDate, SignAddress;
        public double SignLon, SignLat;
    }

    public static class Protocol {
        public String id, name;
        public List<Map<String, String>> history;// 由旧到新: version, fileId; 最后一项为现行版本
    }

    public static class Ad {
        public int ID;
        public String adType, ADName, BigThumb, Content, DisplayTime, StartTime, EndTime, Link, SortCode;
    }

    public static class Version {
        public int IsForce;
        public String Version, VersionName, UpdateUrl, Comment;
    }
}
