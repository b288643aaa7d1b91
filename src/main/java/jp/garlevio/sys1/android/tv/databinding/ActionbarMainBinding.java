package jp.garlevio.sys1.android.tv.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for actionbar_main, exposing the date and category spinners and the settings button.
 */
public abstract class ActionbarMainBinding extends ViewDataBinding {
  public final Spinner category;

  public final Spinner date;

  public final ImageButton settings;

  /**
   * All three fields are final and are set only here.
   */
  public ActionbarMainBinding(View _root, Spinner category, Spinner date, ImageButton settings) {
    super(_root, 0);
    this.category = category;
    this.date = date;
    this.settings = settings;
  }
}
