/*
 * Stores a map point as latitude and longitude in millionths of a degree, plus lazily cached
 * projected coordinates. e() and f() fill the x and y caches from the degree values on first use
 * and keep them. Equality and hashing cover all four fields, so a cached projection affects both.
 */
package com.amap.api.col.s2;

public final class e1
{
  // Double.MIN_VALUE marks a projected coordinate that has not been computed yet.
  private double d;
  /**
   * Projected y; uses the same Double.MIN_VALUE sentinel as d.
   */
  private double c;
  /**
   * Latitude in millionths of a degree; b holds longitude the same way.
   */
  private long a;
  private long b;
  
  /**
   * Copies all four fields, including any cached projection; used by g().
   */
  private e1(double mercatorY, double mercatorX, long latitudeE6, long longitudeE6)
  {
    this.c = mercatorY;
    this.d = mercatorX;
    this.a = latitudeE6;
    this.b = longitudeE6;
  }
  
  /**
   * A true type scales degrees to millionths with truncation, e.g. 39.9 becomes 39900000.
   * Otherwise it stores projected values, and the unset pair keeps its MIN_VALUE sentinels.
   */
  e1(double y, double x, boolean type)
  {
    this.a = Long.MIN_VALUE;
    this.b = Long.MIN_VALUE;
    this.c = Double.MIN_VALUE;
    this.d = Double.MIN_VALUE;
    if (type)
    {
      this.a = (long) (y * 1000000.0D);
      this.b = (long) (x * 1000000.0D);
    }
    else
    {
      this.c = y;
      this.d = x;
    }
  }
  
  public e1(int latitude, int longitude)
  {
    this.c = Double.MIN_VALUE;
    this.d = Double.MIN_VALUE;
    
    this.a = latitude;
    this.b = longitude;
  }
  
  public e1()
  {
    this.c = Double.MIN_VALUE;
    this.d = Double.MIN_VALUE;
    this.a = 0L;
    this.b = 0L;
  }
  
  /**
   * Narrows the stored longitude to int.
   */
  public final int a()
  {
    return (int) this.b;
  }
  
  public final void a(double mercatorx)
  {
    this.d = mercatorx;
  }
  
  public final int b()
  {
    return (int) this.a;
  }
  
  public final void b(double mercatory)
  {
    this.c = mercatory;
  }
  
  public final long c()
  {
    return this.b;
  }
  
  public final long d()
  {
    return this.a;
  }
  
  public final double e()
  {
    if (Double.doubleToLongBits(this.d) == Double.doubleToLongBits(Double.MIN_VALUE)) {
      // For example, a longitude of 180000000 gives 180 × 20037508.34 / 180 = 20037508.34.
      this.d = (this.b / 1000000.0D * 20037508.34D / 180.0D);
    }
    return this.d;
  }
  
  @Override
  public final boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    
    e1 localMapPoint = (e1)obj;
    if (this.a != localMapPoint.a) {
      return false;
    }
    if (this.b != localMapPoint.b) {
      return false;
    }
    // Cached projections are compared bitwise, so a point whose cache is filled differs from an
    // otherwise identical point whose cache is not.
    if (Double.doubleToLongBits(this.c) != Double.doubleToLongBits(localMapPoint.c)) {
      return false;
    }
    if (Double.doubleToLongBits(this.d) != Double.doubleToLongBits(localMapPoint.d)) {
      return false;
    }
    return true;
  }
  
  public final double f()
  {
    if (Double.doubleToLongBits(this.c) == Double.doubleToLongBits(Double.MIN_VALUE)) {
      // At latitude 0 this is ln(tan(π/4)) = ln 1 = 0, so y is 0.
      this.c = (20037508.34D * (Math.log(Math.tan(3.141592653589793D * (this.a / 1000000.0D + 90.0D) / 360.0D)) / 0.017453292519943295D) / 180.0D);
    }
    return this.c;
  }
  
  public final e1 g()
  {
    e1 localMapPoint1 = new e1(this.c, this.d, this.a, this.b);
    return localMapPoint1;
  }
  
  @Override
  public final int hashCode()
  {
    int prime = 31;
    int result = 1;
    long latitude = this.a;
    long longitude = this.b;
    long yBits = Double.doubleToLongBits(this.c);
    long xBits = Double.doubleToLongBits(this.d);
    // Each long is folded by XOR of its high and low halves before the 31-based mixing.
    result = prime * result + (int)(latitude ^ latitude >>> 32);
    result = prime * result + (int)(longitude ^ longitude >>> 32);
    result = prime * result + (int)(yBits ^ yBits >>> 32);
    result = prime * result + (int)(xBits ^ xBits >>> 32);
    return result;
  }
}
