package com.fenvaro.photos.id.common.data.bean;

/** A saved ID photo: one row of the MyIDPhotos table. */
public class IDPhotoItem {
    public long id;
    public String displayName;
    public String title;
    public String filePath;
    public long dateTaken;
    public String specificKey;
    public int dpi;
    public int iconId;
    public float inchWidth;
    public float inchHeight;
    public float mmWidth;
    public float mmHeight;
    public int pixelWidth;
    public int pixelHeight;
    public int titleRes;
    public String protoBufferFilePath;
    public int protoBufferSaveType;
    public String resultSavePath;
}
