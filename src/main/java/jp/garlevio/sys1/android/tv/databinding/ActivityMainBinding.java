/*
 * Typed holder for the views of the activity_main layout as public final fields set once in the
 * constructor, including the nested binding of the included action bar. ActivityMainBindingImpl
 * finds the views and passes them in, and the superclass receives the root view and an int of 1.
 */
package jp.garlevio.sys1.android.tv.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.garlevio.sys1.android.tv.ui.programlist.ChannelNameView;
import jp.garlevio.sys1.android.tv.ui.programlist.ProgramLayout;
import jp.garlevio.sys1.android.tv.ui.programlist.TimelineView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  /**
   * This field is not a view but the binding of the included actionbar_main layout;
   * ActivityMainBindingImpl forwards invalidation, pending checks and execution to it.
   */
  public final ActionbarMainBinding appBarContent;

  public final ChannelNameView channelNameView;

  public final TextView message;

  public final ProgramLayout programLayout;

  public final LinearLayout progressLayout;

  public final TimelineView timelineView;

  public final FloatingActionButton zoomIn;

  public final FloatingActionButton zoomOut;

  public ActivityMainBinding(View _root,
      AppBarLayout appBar, ActionbarMainBinding appBarContent, ChannelNameView channelNameView,
      TextView message, ProgramLayout programLayout, LinearLayout progressLayout,
      TimelineView timelineView, FloatingActionButton zoomIn, FloatingActionButton zoomOut) {
    super(_root, 1);
    this.appBar = appBar;
    this.appBarContent = appBarContent;
    this.channelNameView = channelNameView;
    this.message = message;
    this.programLayout = programLayout;
    this.progressLayout = progressLayout;
    this.timelineView = timelineView;
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
  }
}
