/*
 * Groups a layout's views: one material button, one image button and five checkboxes under a
 * ConstraintLayout root, each kept as a public final field. The getters below add no state. Each
 * one returns one of these fields, so both sets of names reach the very same view objects.
 */
package app.ui.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class CheckboxGroupBinding {
  public final ConstraintLayout root;
  public final MaterialButton button;
  public final ImageButton closeButton;
  public final AppCompatCheckBox checkBoxFirst;
  public final AppCompatCheckBox checkBoxSecond;
  public final AppCompatCheckBox checkBoxThird;
  public final AppCompatCheckBox checkBoxFourth;
  public final AppCompatCheckBox checkBoxFifth;

  /**
   * The option container and the three text views are accepted, but no field holds them. Only the
   * root, the two buttons and the checkboxes are kept.
   */
  public CheckboxGroupBinding(ConstraintLayout root, MaterialButton button, ImageButton closeButton,
                               AppCompatCheckBox checkBoxFirst, AppCompatCheckBox checkBoxSecond,
                               AppCompatCheckBox checkBoxThird, AppCompatCheckBox checkBoxFourth,
                               AppCompatCheckBox checkBoxFifth, LinearLayout optionContainer,
                               TextView titleText, TextView bodyText, TextView footnoteText) {
    this.root = root;
    this.button = button;
    this.closeButton = closeButton;
    this.checkBoxFirst = checkBoxFirst;
    this.checkBoxSecond = checkBoxSecond;
    this.checkBoxThird = checkBoxThird;
    this.checkBoxFourth = checkBoxFourth;
    this.checkBoxFifth = checkBoxFifth;
  }

  /** The terms screen's names for the same views (its ids). */
  public MaterialButton getBtnAgree() { return button; }
  /**
   * The close image button is what this getter returns. There is no separate view behind this
   * name.
   */
  public ImageButton getBtnMoreProfile() { return closeButton; }
  /**
   * The five checkbox getters map in field order: first is All, second Channel, third Event,
   * fourth Profile and fifth Teen.
   */
  public AppCompatCheckBox getCbAll() { return checkBoxFirst; }
  public AppCompatCheckBox getCbChannel() { return checkBoxSecond; }
  public AppCompatCheckBox getCbEvent() { return checkBoxThird; }
  public AppCompatCheckBox getCbProfile() { return checkBoxFourth; }
  public AppCompatCheckBox getCbTeen() { return checkBoxFifth; }
}
