/*
 * Builds model cubes whose box bounds are stored in pixel and block units, and draws them through
 * one of three paths chosen at render time. Cubes are set up through chained calls: addBox, the
 * flip, mirror and dim markers, and child registration. The render override picks the inherited
 * draw unless vanillaRender is false, then reads the render-state flags of the cube's variant to
 * choose a light value and whether the vertex builder gets wrapped. When wrapping happens, those
 * shared flags are changed after drawing, so the next cube that reads the same variant sees them.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.Model;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.util.ResourceLocation;

public class BoxModelRenderer extends ModelRenderer {
    /**
     * Shared fallback model, built once in the static block and passed in by the no-argument
     * constructor.
     */
    public static Model defaultModel;
    /**
     * Holds only children that are BoxModelRenderer instances; flipRecursively walks this list.
     */
    public List<BoxModelRenderer> children;
    public boolean vanillaRender;
    public boolean dimmed;
    public ModelUtils variant;
    public boolean flipped;
    public boolean mirrored;
    public boolean boundsSet;
    public float originX;
    public float originY;
    public float originZ;
    public float kBoxW;
    public float kBoxH;
    public float kBoxD;
    public float maxX;
    public float maxY;
    public float maxZ;
    public float normOriginX;
    public float normOriginY;
    public float normOriginZ;
    public float normWidth;
    public float normHeight;
    public float normDepth;
    public float normMaxX;
    public float normMaxY;
    public float normMaxZ;
    public CullTypes.CullType cullFace;

    public BoxModelRenderer() {
        // The no-argument path is the only constructor that starts with vanillaRender on; the
        // delegated constructor sets it false first.
        this(defaultModel);
        this.vanillaRender = true;
    }

    public BoxModelRenderer(Model model) {
        this(model, 0, 0);
    }

    public BoxModelRenderer(Model model, int i, int i2) {
        super(model, i, i2);
        this.children = new ArrayList();
        this.vanillaRender = false;
        this.dimmed = false;
        this.variant = ModelUtils.DEFAULT;
        this.flipped = false;
        this.mirrored = false;
        this.boundsSet = false;
        this.originX = 0.0f;
        this.originY = 0.0f;
        this.originZ = 0.0f;
        this.kBoxW = 0.0f;
        this.kBoxH = 0.0f;
        this.kBoxD = 0.0f;
        this.maxX = 0.0f;
        this.maxY = 0.0f;
        this.maxZ = 0.0f;
        this.normOriginX = 0.0f;
        this.normOriginY = 0.0f;
        this.normOriginZ = 0.0f;
        this.normWidth = 0.0f;
        this.normHeight = 0.0f;
        this.normDepth = 0.0f;
        this.normMaxX = 0.0f;
        this.normMaxY = 0.0f;
        this.normMaxZ = 0.0f;
        this.cullFace = CullTypes.CullType.NULL;
        // A model that is a ModelUtils becomes this cube's variant, whose stateFlags steer the
        // non-vanilla render path.
        if (model instanceof ModelUtils) {
            this.variant = (ModelUtils)model;
        }

    }

    static {
        // Maps every resource location to the same render type, and its own render method draws
        // nothing.
        defaultModel = new Model(new Function<ResourceLocation, RenderType>() {
            @Override
            public RenderType apply(ResourceLocation location) {
                return RenderTypes.RENDER_TYPE;
            }
        }) {
            public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder iVertexBuilder, int i, int i2, float f, float f2, float f3, float f4) {
            }
        };
    }

    public BoxModelRenderer addBox(float f, float f2, float f3, int i, int i2, int i3) {
        return this.addBox(f, f2, f3, i, i2, i3, 0.0f);
    }

    public BoxModelRenderer addBox(float f, float f2, float f3, int i, int i2, int i3, float f4) {
        // Adds the box through the inherited call before recording the bounds, so the geometry
        // exists even when setBounds ignores later boxes.
        func_228301_a_(f, f2, f3, i, i2, i3, f4);
        this.setBounds(f, f2, f3, i, i2, i3);
        return this;
    }

    // Records the box bounds once, in pixels and in block units (1/16).
    public void setBounds(float f, float f2, float f3, float kBoxW, float kBoxH, float kBoxD) {
        // Only the first box's bounds are kept. For origin -4 and width 8: maxX is 4, normOriginX
        // is -0.25, normWidth is 0.5 and normMaxX is 0.25.
        if (this.boundsSet) return;

        this.originX = f;
        this.originY = f2;
        this.originZ = f3;
        this.kBoxW = kBoxW;
        this.kBoxH = kBoxH;
        this.kBoxD = kBoxD;
        this.maxX = this.originX + this.kBoxW;
        this.maxY = this.originY + this.kBoxH;
        this.maxZ = this.originZ + this.kBoxD;
        final float f_16 = 1.0f / 16.0f;
        this.normOriginX = this.originX * f_16;
        this.normOriginY = this.originY * f_16;
        this.normOriginZ = this.originZ * f_16;
        this.normWidth = this.kBoxW * f_16;
        this.normHeight = this.kBoxH * f_16;
        this.normDepth = this.kBoxD * f_16;
        this.normMaxX = normOriginX + this.normWidth;
        this.normMaxY = normOriginY + this.normHeight;
        this.normMaxZ = normOriginZ + this.normDepth;
        boundsSet = true;
    }

    public BoxModelRenderer flip() {
        this.flipped = true;
        return this;
    }

    public void flipRecursively() {
        this.flip();
        for (BoxModelRenderer cube : this.children) {
            cube.flipRecursively();
        }

    }

    public BoxModelRenderer mirror() {
        this.mirrored = true;
        return this;
    }

    public BoxModelRenderer dim() {
        this.dimmed = true;
        return this;
    }

    public void setPivotPoint(float f, float f2, float f3) {
        func_78793_a(f, f2, f3);

    }

    public void setTexOffset(int i, int i2) {
        func_78787_b(i, i2);
        // Only offset (0,0) selects the inherited render and resets the variant. Any other offset
        // turns vanillaRender off, even for cubes built without arguments.
        this.vanillaRender = i == 0 && i2 == 0;
        if (this.vanillaRender) {
            this.variant = ModelUtils.DEFAULT;
        }

    }

    public void addChildBox(ModelRenderer cube) {
        // Every cube is attached for inherited rendering, but only BoxModelRenderer children are
        // also tracked for recursive flipping.
        func_78792_a(cube);
        if (cube instanceof BoxModelRenderer) {
            this.children.add((BoxModelRenderer)cube);
        }

    }

    public BoxModelRenderer setCullFace(CullTypes.CullType cullFace) {
        this.cullFace = cullFace;
        return this;
    }

    @Override
    public String toString() {
        return "";
    }

    @Override
    public void func_228309_a_(MatrixStack matrixStack, IVertexBuilder builder, int i, int i2, float f, float f2, float f3, float f4) {
        if (this.vanillaRender) {
            super.func_228309_a_(matrixStack, builder, i, i2, f, f2, f3, f4);
        } else {
            // These flags belong to the variant and can be shared by many cubes, so the writes
            // further down affect all of them.
            RenderTypes.RenderStateFlags flags = this.variant.stateFlags;
            boolean bright = flags.isBright();
            if (this.dimmed) {
                if (!bright) {
                    // A dimmed cube whose flags are not bright is drawn with light value 204 and
                    // never wraps the builder.
                    i = 204;
                }

                super.func_228309_a_(matrixStack, builder, i, i2, f, f2, f3, f4);
            } else {
                boolean flipped = this.flipped;
                boolean mirrored = this.mirrored;
                boolean wrap = false;
                // Wraps when flipped equals the bright flag or mirrored equals the flags' flipped
                // state. For example, an unflipped cube under flags that are not bright always
                // wraps.
                if (flipped == bright || mirrored == flags.isFlipped()) {
                    wrap = true;
                    builder = RenderTypes.wrapBuilder(builder);
                }

                if (flipped) {
                    i = 204;
                }

                super.func_228309_a_(matrixStack, builder, i, i2, f, f2, f3, f4);
                if (wrap) {
                    // After a wrapped draw, the shared flags store the negation of this cube's
                    // flipped and mirrored markers, and the builder is passed through wrapBuilder
                    // again.
                    flags.setFlipped(!flipped);
                    flags.setMirrored(!mirrored);
                    RenderTypes.wrapBuilder(builder);
                }
            }

        }
    }
}
