/*
 * Callback that receives a scroll state as an Integer.
 */
package unnamed;

public abstract interface ScrollStateListener
{
  public abstract void onScrollStateChanges(Integer paramInteger);
}
