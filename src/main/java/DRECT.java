/**
 * Represents a rectangle by four double coordinates x1, y1, x2, y2 stored behind a handle that
 * JFALJNI reads and writes for each accessor.
 */
public class DRECT {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DRECT(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DRECT obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A zero handle means already released; ownership is cleared before delete_DRECT runs, so the
    // free happens at most once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        JFALJNI.delete_DRECT(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setX1(double value) {
    JFALJNI.DRECT_x1_set(swigCPtr, this, value);
  }

  public double getX1() {
    return JFALJNI.DRECT_x1_get(swigCPtr, this);
  }

  public void setY1(double value) {
    JFALJNI.DRECT_y1_set(swigCPtr, this, value);
  }

  public double getY1() {
    return JFALJNI.DRECT_y1_get(swigCPtr, this);
  }

  public void setX2(double value) {
    JFALJNI.DRECT_x2_set(swigCPtr, this, value);
  }

  public double getX2() {
    return JFALJNI.DRECT_x2_get(swigCPtr, this);
  }

  public void setY2(double value) {
    JFALJNI.DRECT_y2_set(swigCPtr, this, value);
  }

  public double getY2() {
    return JFALJNI.DRECT_y2_get(swigCPtr, this);
  }

  public DRECT() {
    // Allocates through new_DRECT and takes ownership, so delete or finalize frees it.
    this(JFALJNI.new_DRECT(), true);
  }

}
