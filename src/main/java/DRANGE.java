/**
 * Holds a min/max pair of doubles behind a handle, reading and writing each value through JFALJNI
 * calls rather than Java fields.
 */
public class DRANGE {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * With cMemoryOwn false the wrapper only borrows the handle, so delete clears it without calling
   * delete_DRANGE.
   */
  protected DRANGE(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DRANGE obj) {
    // A null wrapper yields handle 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        JFALJNI.delete_DRANGE(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMin(double value) {
    JFALJNI.DRANGE_min_set(swigCPtr, this, value);
  }

  public double getMin() {
    return JFALJNI.DRANGE_min_get(swigCPtr, this);
  }

  public void setMax(double value) {
    JFALJNI.DRANGE_max_set(swigCPtr, this, value);
  }

  public double getMax() {
    return JFALJNI.DRANGE_max_get(swigCPtr, this);
  }

  public DRANGE() {
    this(JFALJNI.new_DRANGE(), true);
  }

}
