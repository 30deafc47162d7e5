/**
 * Wraps a point with double x and y held behind a long handle; every accessor forwards the handle
 * to JFALJNI, and delete releases it only when this wrapper owns it.
 */
public class DPNT {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DPNT(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DPNT obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: zeroing the handle makes repeat calls, including the one from
   * finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        JFALJNI.delete_DPNT(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setX(double value) {
    JFALJNI.DPNT_x_set(swigCPtr, this, value);
  }

  public double getX() {
    return JFALJNI.DPNT_x_get(swigCPtr, this);
  }

  public void setY(double value) {
    JFALJNI.DPNT_y_set(swigCPtr, this, value);
  }

  public double getY() {
    return JFALJNI.DPNT_y_get(swigCPtr, this);
  }

  public DPNT() {
    this(JFALJNI.new_DPNT(), true);
  }

}
