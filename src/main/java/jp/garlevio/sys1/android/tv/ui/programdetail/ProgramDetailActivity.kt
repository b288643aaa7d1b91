/*
 * Shows one program's title, its channel with time span, and its detail text, taken from the
 * Parcelable passed under the "program" intent extra, with an up button and an ad. Dagger injects
 * the view model and ad manager in onCreate after super.onCreate. The layout is set lazily on the
 * first binding access, right after injection.
 */
package jp.garlevio.sys1.android.tv.ui.programdetail

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import javax.inject.Inject

import jp.garlevio.sys1.android.tv.R
import jp.garlevio.sys1.android.tv.TVListingsApplication
import jp.garlevio.sys1.android.tv.data.Program
import jp.garlevio.sys1.android.tv.databinding.ActivityProgramDetailBinding
import jp.garlevio.sys1.android.tv.utils.AdManager

class ProgramDetailActivity : AppCompatActivity() {
    @Inject
    lateinit var viewModel: ProgramDetailViewModel

    @Inject
    lateinit var adManager: AdManager

    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityProgramDetailBinding>(
            this, R.layout.activity_program_detail) }
    /**
     * Read once on first use and may be null, so each field below goes through a safe call.
     */
    private val program by lazy { intent.getParcelableExtra<Program>("program") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerProgramDetailActivityComponent.builder()
            .appComponent(TVListingsApplication.appComponent)
            .programDetailModule(ProgramDetailModule(this))
            .build()
            .inject(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            show()
            setDisplayHomeAsUpEnabled(true)
        }
        binding.title.text = program?.summary
        binding.span.text = "${program?.channel}(${program?.timeSpan()})"
        binding.detail.text = program?.detail
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the ad is loaded again each time the activity returns to the
        // foreground.
        adManager.loadAd(findViewById<View>(R.id.ad_layout))
    }

    override fun onSupportNavigateUp(): Boolean {
        // The activity finishes whatever the parent navigation returns, and that result is passed
        // through unchanged.
        val result = super.onSupportNavigateUp()
        finish()
        return result
    }
}
