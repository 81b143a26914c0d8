package com.fenvaro.photos.id.common.startup;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import startup.ComponentInitializer;
import work.OneTimeRequest;
import work.OneTimeRequestBuilder;
import workmanager.WorkManagerHolder;

/** 解析规格Work 初始化 */
public class SpecificParserInitializer implements ComponentInitializer {
    @Override
    public List dependencies() {
        //在此我们必须确保WorkManagerInitializer和IDPhotoDatabaseInitializer先初始化完成
        return Arrays.asList(WorkManagerInitializer.class, IDPhotoDatabaseInitializer.class);
    }

    @Override
    public Object create(Context context) {
        // Schedules one run of SpecificParserWorker at startup. The enqueue needs the
        // WorkManagerHolder instance set up by WorkManagerInitializer, which dependencies()
        // guarantees. Returns null because nothing is provided to dependents.
        OneTimeRequest oneTimeWorkRequest = (OneTimeRequest) new OneTimeRequestBuilder(SpecificParserWorker.class, 0)
                .build();
        WorkManagerHolder.getInstance(context).enqueue(oneTimeWorkRequest);
        return null;
    }
}
