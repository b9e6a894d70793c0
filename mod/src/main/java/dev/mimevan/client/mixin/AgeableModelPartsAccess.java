/*
 * Mixin interface that lets other code call two inaccessible methods of class_4592; Mixin supplies
 * each implementation.
 */
package dev.mimevan.client.mixin;

import net.minecraft.class_4592;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_4592.class)
public interface AgeableModelPartsAccess {
    /**
     * Each invoker forwards to the named method and returns its Iterable of class_630 unchanged.
     */
    @Invoker("method_22946")
    Iterable<class_630> mimevan$heads();
    @Invoker("method_22948")
    Iterable<class_630> mimevan$bodies();
}
