/*
 * Keeps a string's first value next to its latest one so callers can tell whether it was replaced.
 * The constructor gives both fields the same reference, and setText is the only method here that
 * moves the current one.
 */
package soltenex;

public final class ChangeTrackedString
{
  static
  {
    ReflectUtil.scrubClass(ChangeTrackedString.class);
  }
  
  public static ChangeTrackedString EMPTY = create("");
  public String originalText;
  public String currentText;
  
  public ChangeTrackedString(String text)
  {
    this.originalText = text;
    this.currentText = text;
  }
  
  public ChangeTrackedString setText(String text)
  {
    // Null or empty input is ignored, so this method can never clear the current text.
    if ((text != null) && (!text.isEmpty())) {
      this.currentText = text;
    }
    return this;
  }
  
  // reference comparison: any replacement via setText counts as a change
  public boolean isChanged()
  {
    return this.originalText != this.currentText;
  }
  
  @Override
  public String toString()
  {
    return "";
  }
  
  public static ChangeTrackedString create(String text)
  {
    return new ChangeTrackedString(text);
  }
}
