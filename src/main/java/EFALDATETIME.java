/**
 * Carries a full timestamp, year through millisecond, as seven int fields behind a handle. Each
 * accessor forwards the handle and this wrapper to a matching JFALJNI getter or setter, so no
 * value is cached on the Java side; the public constructor allocates and owns a fresh instance,
 * which delete or finalize frees.
 */
public class EFALDATETIME {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected EFALDATETIME(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EFALDATETIME obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Guards the free with ownership and resets the handle to 0, so a second call, whether explicit
   * or from finalize, frees nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        JFALJNI.delete_EFALDATETIME(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setYear(int value) {
    JFALJNI.EFALDATETIME_year_set(swigCPtr, this, value);
  }

  public int getYear() {
    return JFALJNI.EFALDATETIME_year_get(swigCPtr, this);
  }

  public void setMonth(int value) {
    JFALJNI.EFALDATETIME_month_set(swigCPtr, this, value);
  }

  public int getMonth() {
    return JFALJNI.EFALDATETIME_month_get(swigCPtr, this);
  }

  public void setDay(int value) {
    JFALJNI.EFALDATETIME_day_set(swigCPtr, this, value);
  }

  public int getDay() {
    return JFALJNI.EFALDATETIME_day_get(swigCPtr, this);
  }

  public void setHour(int value) {
    JFALJNI.EFALDATETIME_hour_set(swigCPtr, this, value);
  }

  public int getHour() {
    return JFALJNI.EFALDATETIME_hour_get(swigCPtr, this);
  }

  public void setMinute(int value) {
    JFALJNI.EFALDATETIME_minute_set(swigCPtr, this, value);
  }

  public int getMinute() {
    return JFALJNI.EFALDATETIME_minute_get(swigCPtr, this);
  }

  public void setSecond(int value) {
    JFALJNI.EFALDATETIME_second_set(swigCPtr, this, value);
  }

  public int getSecond() {
    return JFALJNI.EFALDATETIME_second_get(swigCPtr, this);
  }

  /**
   * No range check is made here; whatever int is passed goes straight to JFALJNI.
   */
  public void setMillisecond(int value) {
    JFALJNI.EFALDATETIME_millisecond_set(swigCPtr, this, value);
  }

  public int getMillisecond() {
    return JFALJNI.EFALDATETIME_millisecond_get(swigCPtr, this);
  }

  public EFALDATETIME() {
    this(JFALJNI.new_EFALDATETIME(), true);
  }

}
