import java.util.Vector;

/**
 * One entry of a blMenu. Type 0 is a plain entry, type 1 a number within setRange, type 3 an on
 * (1) / off (0) switch.
 */
public class blMenuItem {
  int id;
  String label;
  int type;
  int value;
  int min, max;
  Vector hints = new Vector();

  public blMenuItem(int id, String label) {
    this.id = id;
    this.label = label;
  }

  /** Adds a line shown while this item is selected. */
  public void addHint(String line) {
    hints.addElement(line);
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setValue(int value) {
    this.value = value;
  }

  public void setRange(int min, int max) {
    this.min = min;
    this.max = max;
  }

  String valueText() {
    if (type == 1) return Integer.toString(value);
    if (type == 3) return value == 1 ? "ON" : "OFF";
    return "";
  }
}
