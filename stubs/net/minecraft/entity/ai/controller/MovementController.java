// Stand-in for Minecraft 1.16.5: net.minecraft.entity.ai.controller.MovementController.
package net.minecraft.entity.ai.controller;

public class MovementController {
}
