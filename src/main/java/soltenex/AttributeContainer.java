/*
 * Extends the attribute modifier manager, handing the given modifier map straight to the base
 * constructor, and adds a resetAttributes entry point.
 */
package soltenex;

import net.minecraft.entity.ai.attributes.AttributeModifierManager;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;

public class AttributeContainer extends AttributeModifierManager
{
    public AttributeContainer (AttributeModifierMap map)
    {
        super (map);
    }

    public void resetAttributes ()
    {

    }
}
