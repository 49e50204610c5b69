/*
 * A single-method contract for objects that can be told to update.
 */
package soltenex;

public interface Updatable
{
    public void update ();
}
