package com.fenvaro.photos.id.common.startup;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import androidx.startup.Initializer;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkManagerInitializer;

/** 解析规格Work 初始化 */
public class SpecificParserInitializer implements Initializer {
    @Override
    public List dependencies() {
        //在此我们必须确保WorkManagerInitializer和IDPhotoDatabaseInitializer先初始化完成
        return Arrays.asList(WorkManagerInitializer.class, IDPhotoDatabaseInitializer.class);
    }

    @Override
    public Object create(Context context) {
        // Schedules one run of SpecificParserWorker at startup. The enqueue needs the
        // WorkManager instance set up by WorkManagerInitializer, which dependencies()
        // guarantees. Returns null because nothing is provided to dependents.
        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(SpecificParserWorker.class)
                .build();
        WorkManager.getInstance(context).enqueue(oneTimeWorkRequest);
        return null;
    }
}
