package jp.garlevio.sys1.android.tv.ui.programdetail

import androidx.lifecycle.ViewModelProvider

import dagger.Module
import dagger.Provides

@Module
class ProgramDetailModule(val view: ProgramDetailActivity) {
    @Provides
    fun provideViewModel(): ProgramDetailViewModel {
        // default provider for the activity; its result is not used
        ViewModelProvider(view)
        // Keying on the activity's viewModelStore keeps the same ProgramDetailViewModel across
        // configuration changes.
        return ViewModelProvider(view.viewModelStore, ProgramDetailViewModelFactory())
            .get(ProgramDetailViewModel::class.java)
    }
}
