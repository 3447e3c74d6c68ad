/*
 * Empty subclass of the com.tencent.smtt FileProvider that inherits all of its behaviour
 * unchanged.
 */
package com.calvoza.doctor.util;

import com.tencent.smtt.utils.FileProvider;

public class OtaFileProvider extends FileProvider {

}
