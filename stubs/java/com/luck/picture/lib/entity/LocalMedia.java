/*
 * Stand-in for PictureSelector's media entry (the library is not served in the form the code
 * calls): path is the content uri, originalPath the file path.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    public String path;
    public String originalPath;
    public String androidQToPath;
}
