/*
 * FileProvider subclass with no added behaviour; all file sharing comes from FileProvider itself.
 */
package com.telleren.gpscustomer.bll.main;

import android.support.v4.content.FileProvider;

public class UpdateProvider extends FileProvider {
}
