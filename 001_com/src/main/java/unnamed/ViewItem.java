/*
 * Mutable holder pairing a View with a kind, optional label, count and extra int; each constructor
 * fills the fields it does not take with defaults.
 */
package unnamed;

import android.view.View;

public class ViewItem {
  public int kind;
  public String label;
  public View view;
  public int count;
  public int extra;
  /**
   * Defaults kind to 1 and count and extra to 0; label stays null.
   */
  public ViewItem(View view) {this.view=view; kind=1; extra=0; count=0;}
  /**
   * Constructors without ex set extra to 0; those without a label leave it null.
   */
  public ViewItem(View view, int kind, int count) {this.view=view; this.kind=kind; this.count=count; extra=0;}
  public ViewItem(View view, int kind, int count, int ex) {this.view=view; this.kind=kind; this.count=count; this.extra=ex;}
  public ViewItem(View view, int kind, String label, int count) {this.view=view; this.kind=kind; this.label=label; this.count=count; extra=0;}
  public ViewItem(View view, int kind, String label, int count, int ex) {this.view=view; this.kind=kind; this.extra=ex; this.label=label; this.count=count;}
}
