/**
 * Carries a calendar date as int year, month and day fields kept behind a handle; each getter and
 * setter is a single JFALJNI call with that handle and this wrapper.
 */
public class EFALDATE {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Used for handles obtained elsewhere; the ownership flag decides whether delete frees them.
   */
  protected EFALDATE(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EFALDATE obj) {
    // Returns 0 for null, so callers get a handle without a null check.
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
        JFALJNI.delete_EFALDATE(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setYear(int value) {
    JFALJNI.EFALDATE_year_set(swigCPtr, this, value);
  }

  public int getYear() {
    return JFALJNI.EFALDATE_year_get(swigCPtr, this);
  }

  public void setMonth(int value) {
    JFALJNI.EFALDATE_month_set(swigCPtr, this, value);
  }

  public int getMonth() {
    return JFALJNI.EFALDATE_month_get(swigCPtr, this);
  }

  public void setDay(int value) {
    JFALJNI.EFALDATE_day_set(swigCPtr, this, value);
  }

  public int getDay() {
    return JFALJNI.EFALDATE_day_get(swigCPtr, this);
  }

  public EFALDATE() {
    this(JFALJNI.new_EFALDATE(), true);
  }

}
