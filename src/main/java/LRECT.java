/**
 * Integer counterpart of DRECT: four int coordinates x1, y1, x2, y2 live behind a handle, and each
 * accessor is one JFALJNI call.
 */
public class LRECT {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Borrowed handles (cMemoryOwn false) are never freed by this wrapper; delete only zeroes them.
   */
  protected LRECT(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LRECT obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so concurrent delete calls cannot both reach delete_LRECT.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        JFALJNI.delete_LRECT(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setX1(int value) {
    // Values are passed through unchanged; nothing here orders x1 against x2.
    JFALJNI.LRECT_x1_set(swigCPtr, this, value);
  }

  public int getX1() {
    return JFALJNI.LRECT_x1_get(swigCPtr, this);
  }

  public void setY1(int value) {
    JFALJNI.LRECT_y1_set(swigCPtr, this, value);
  }

  public int getY1() {
    return JFALJNI.LRECT_y1_get(swigCPtr, this);
  }

  public void setX2(int value) {
    JFALJNI.LRECT_x2_set(swigCPtr, this, value);
  }

  public int getX2() {
    return JFALJNI.LRECT_x2_get(swigCPtr, this);
  }

  public void setY2(int value) {
    JFALJNI.LRECT_y2_set(swigCPtr, this, value);
  }

  public int getY2() {
    return JFALJNI.LRECT_y2_get(swigCPtr, this);
  }

  public LRECT() {
    this(JFALJNI.new_LRECT(), true);
  }

}
