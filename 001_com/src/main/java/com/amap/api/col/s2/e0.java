/*
 * Keeps a shared FIFO list whose reads and writes run under the object's monitor, with a semaphore
 * pacing consumers. a(List, boolean) adds or replaces items and releases one permit. a(boolean)
 * waits for a permit, takes the head item while c is set, then returns the permit. a() stops takes
 * and wakes waiters.
 */
package com.amap.api.col.s2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Semaphore;

class e0<T>
{
  /**
   * Backing list that all reads and writes share.
   */
  protected LinkedList<T> a = new LinkedList<T>();
  /**
   * Starts with no permits, so the first consumer blocks until items arrive.
   */
  protected final Semaphore b = new Semaphore(0, false);
  /**
   * Cleared by a(); once false, a(boolean) returns null.
   */
  protected boolean c = true;
  
  // Removes the given number of items from the head of the queue.
  protected synchronized ArrayList<T> a(int count, boolean flag)
  {
    if (this.a == null) {
      return null;
    }
    
    int i;
    i = this.a.size();
    // An empty list forces count to 0, so the result is an empty list.
    if (i <= 0)
    {
      count = i;
    }
    
    int k = count;
    ArrayList<T> localArrayList = new ArrayList<T>(k);
    i = 0;
    while (i < k)
    {
      localArrayList.add(this.a.get(0));
      this.a.removeFirst();
      
      i++;
    }
    
    return localArrayList;
  }
  
  public final ArrayList<T> a(boolean flag)
  {
    if ((this.a == null) || (this.a.size() == 0)) {
      return null;
    }
    // Waits for a permit released by a(List, boolean) or by a().
    try
    {
      this.b.acquire();
    }
    catch (InterruptedException ex) {}
    // Stays null when c is false or the take throws.
    ArrayList<T> localArrayList = null;
    try
    {
      if (this.c) {
        localArrayList = a(1, flag);
      }
    }
    catch (Throwable throwable) {}
    // Hands the permit back so the next consumer can proceed.
    this.b.release();
    
    return localArrayList;
  }
  
  public final void a()
  {
    this.c = false;
    // Releases 100 permits so that blocked consumers wake and return null.
    this.b.release(100);
  }
  
  public final synchronized void a(List<T> list, boolean flag)
  {
    if (this.a == null) {
      return;
    }
    try
    {
      // A true flag replaces the contents instead of appending.
      if (flag) {
        this.a.clear();
      }
      if (list != null) {
        this.a.addAll(list);
      }
      // One permit is released per call, even when the list is null.
      this.b.release();
    }
    catch (Throwable ex) {}
  }
  
  public final void b()
  {
    if (this.a == null) {
      return;
    }
    
    // Leaves the semaphore's permits untouched.
    this.a.clear();
  }
}
