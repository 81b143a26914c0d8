package com.fenvaro.photos.id;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

/** The application. */
public class IDPhotoApplication extends AbstractApplication {
}
