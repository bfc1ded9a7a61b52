/*
 * Subclass of the support FileProvider with no behavior of its own.
 */
package com.telleren.gpscustomer.bll.mine;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider
{
}
