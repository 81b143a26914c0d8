/*
 * Shows the terms and conditions screen. The back button gets a click listener, and the text is
 * filled by loadTermsContent on the IO dispatcher.
 */
package com.fenvaro.photos.id.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import common.loadTermsContent
import kotlinx.coroutines.Dispatchers
import idphoto.passport.portrait.R
import kotlinx.coroutines.launch
import listener.TermsClickListener

class TermsConditionsFragment : Fragment(R.layout.fragment_terms_conditions) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val backBtn = view.findViewById<View>(R.id.termsConditions_backBtn)
        backBtn?.setOnClickListener(TermsClickListener(11, view))

        // The !! makes a layout without this view fail here rather than inside the coroutine.
        val content = view.findViewById<TextView>(R.id.termsConditions_content)!!
        // lifecycleScope cancels this load when the fragment's lifecycle is destroyed.
        this.lifecycleScope.launch(Dispatchers.IO) {
            content.loadTermsContent(this@TermsConditionsFragment)
        }
    }
}
