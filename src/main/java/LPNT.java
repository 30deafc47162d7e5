/**
 * Wraps an integer point, x and y as int, behind a handle owned or borrowed according to
 * swigCMemOwn; accessors delegate each read and write to JFALJNI.
 */
public class LPNT {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LPNT(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LPNT obj) {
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
        JFALJNI.delete_LPNT(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setX(int value) {
    JFALJNI.LPNT_x_set(swigCPtr, this, value);
  }

  public int getX() {
    return JFALJNI.LPNT_x_get(swigCPtr, this);
  }

  public void setY(int value) {
    JFALJNI.LPNT_y_set(swigCPtr, this, value);
  }

  public int getY() {
    return JFALJNI.LPNT_y_get(swigCPtr, this);
  }

  public LPNT() {
    // Creates a new instance via new_LPNT and owns it, so delete frees it at most once.
    this(JFALJNI.new_LPNT(), true);
  }

}
