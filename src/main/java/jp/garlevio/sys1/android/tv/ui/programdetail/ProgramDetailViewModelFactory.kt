/*
 * Builds ProgramDetailViewModel instances for a ViewModelProvider and rejects every other class
 * with an IllegalArgumentException.
 */
package jp.garlevio.sys1.android.tv.ui.programdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProgramDetailViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass != ProgramDetailViewModel::class.java) {
            throw IllegalArgumentException("unknown class $modelClass")
        }
        // The cast holds because modelClass was just checked to be exactly this class.
        @Suppress("UNCHECKED_CAST")
        return ProgramDetailViewModel() as T
    }
}
