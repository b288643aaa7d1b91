/*
 * Typed holder for five views of the activity_program_detail layout, the container, three text
 * views and the toolbar, as public final fields that ActivityProgramDetailBindingImpl assigns once
 * through this constructor.
 */
package jp.garlevio.sys1.android.tv.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityProgramDetailBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final TextView detail;

  public final TextView span;

  public final TextView title;

  public final Toolbar toolbar;

  public ActivityProgramDetailBinding(View _root,
      FrameLayout container, TextView detail, TextView span, TextView title, Toolbar toolbar) {
    super(_root, 0);
    this.container = container;
    this.detail = detail;
    this.span = span;
    this.title = title;
    this.toolbar = toolbar;
  }
}
