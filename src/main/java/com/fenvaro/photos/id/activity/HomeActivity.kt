package com.fenvaro.photos.id.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenvaro.photos.id.R

/** Hosts the navigation graph whose start is the home screen. */
class HomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
    }
}
