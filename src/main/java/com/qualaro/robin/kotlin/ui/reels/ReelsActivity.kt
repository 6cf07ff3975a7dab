/*
 * Hosts ReelsFragment in the frReels container under the reels toolbar title, with a
 * ReelsViewModel scoped to this activity through viewModels().
 */
package com.qualaro.robin.kotlin.ui.reels

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.qualaro.robin.kotlin.R
import databinding.ReelsActivityBinding
import viewmodels.ReelsViewModel
import utils.CommonUtils

class ReelsActivity : AppCompatActivity() {
    private lateinit var binding: ReelsActivityBinding
    private val viewModel: ReelsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReelsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        CommonUtils.setToolbarTitle(this, getString(R.string.title_reels))

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        // Runs only on first creation, so frReels holds a single ReelsFragment across
        // configuration changes.
        transaction.add(R.id.frReels, ReelsFragment())
        transaction.commit()
    }
}
