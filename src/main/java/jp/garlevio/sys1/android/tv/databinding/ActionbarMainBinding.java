package jp.garlevio.sys1.android.tv.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for actionbar_main, exposing the date and category spinners, the settings button and
 * the today button.
 */
public abstract class ActionbarMainBinding extends ViewDataBinding {
  public final Spinner category;

  public final Spinner date;

  public final ImageButton settings;

  public final Button todayButton;

  /**
   * All four fields are final and are set only here.
   */
  public ActionbarMainBinding(View _root, Spinner category, Spinner date, ImageButton settings,
      Button todayButton) {
    super(_root, 0);
    this.category = category;
    this.date = date;
    this.settings = settings;
    this.todayButton = todayButton;
  }
}
