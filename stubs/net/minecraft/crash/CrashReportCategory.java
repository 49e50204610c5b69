// Stand-in for Minecraft 1.16.5: net.minecraft.crash.CrashReportCategory.
package net.minecraft.crash;

public class CrashReportCategory {
}
