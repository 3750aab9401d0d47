/*
 * AndroidX FileProvider subclass that adds no behaviour of its own.
 */
package com.rallatia.liommadar.Setting;

import androidx.core.content.FileProvider;

public class MAGFileProvider extends FileProvider {
}
