/*
 * Start, stop and active-state contract. canSit returns true unless an implementor overrides it.
 */
package soltenex;

public interface Sittable {
  void start();
  void stop();
  boolean isActive();

  default boolean canSit() {
    return true;
  }
}
