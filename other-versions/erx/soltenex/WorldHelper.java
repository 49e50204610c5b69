/*
 * Collects static helpers for world, entity and client-model work. The largest, traceOpenBlock,
 * walks a small probe box through block space in 0.1 steps and returns the cell where it stops.
 * canSpawnAt and the faceEntity pair work on their own. The model, quad and texture helpers read
 * from the Minecraft instance held in ClientHelper.mc and unwrap PerspectiveMapWrapper through
 * ReflectUtils. unwrapItem reduces an item entity or stack to its item, or its block for an
 * ItemBlock, and getUnwrappedClass builds on it.
 */
package erx.soltenex;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.client.model.PerspectiveMapWrapper;

// エンティティやブロック周りのツール
public final class WorldHelper {
	public static final AxisAlignedBB EMPTY_BOX;
	
	public static BlockPos traceOpenBlock(IBlockAccess iba,double sx,double sy,double sz,double dvx,double dvy,double dvz,boolean rbXZ,boolean rbY,int lenw,int lenh,boolean allowDrop,boolean allowWater){
		int x1=MathHelper.func_76128_c(sx);
		int y1=MathHelper.func_76128_c(sy);
		int z1=MathHelper.func_76128_c(sz);
		BlockPos.MutableBlockPos pos=new BlockPos.MutableBlockPos(x1,y1,z1);
		// With no length in either direction the starting cell is returned untraced.
		if(lenw<=0&&lenh<=0)return pos;
		BlockPos.MutableBlockPos pos2=new BlockPos.MutableBlockPos(0,0,0);
		// Probe box half-width (0.25) and height (1.0) used in every intersection test below.
		double bdyw=0.25,bdyh=1.0;
		AxisAlignedBB ab1=null,ab2=null;
		Block b=null;
		Block b2=null;
		IBlockState sta=null;
		IBlockState sta2=null;
		float add=0.1f;
		double x=sx;
		// The probe starts 0.3 above sy, so its foot box does not begin inside the floor block.
		double y=sy+0.3;
		double z=sz;
		// The sum is divided as an integer before widening. For lenw 3 and lenh 2 this gives len
		// 2, so count is about 20 and the loop takes about 21 steps of 0.1.
		float len=(lenw+lenh)/2;
		int count=(int)(len/add);
		MathUtil.Vector3 move=getDirectionFromAngles(dvx,dvy,dvz);
		// The direction is scaled so that each loop pass moves one 0.1 step.
		dvx=move.x*add;
		dvy=move.y*add;
		dvz=move.z*add;
		for(int i=count;i>=0;--i){
			double ox=x;
			double oy=y;
			double oz=z;
			x+=dvx;
			y+=dvy;
			z+=dvz;
			int x2=MathHelper.func_76128_c(x);
			int y2=MathHelper.func_76128_c(y);
			int z2=MathHelper.func_76128_c(z);
			// 同じブロック内なら前回の当たり判定を使い回す
			if(MathUtil.isSamePos(pos,x2,y2,z2)){
			}else{
				// Boxes are rebuilt only when the probe enters a new cell. Otherwise the previous
				// cell's boxes are reused.
				ab1=null;
				ab2=null;
				pos.func_181079_c(x2,y2,z2);
				sta=iba.func_180495_p(pos);
				b=sta.func_177230_c();
				pos2.func_181079_c(x2,y2+1,z2);
				sta2=iba.func_180495_p(pos2);
				b2=sta2.func_177230_c();
				// The lower cell blocks the probe if it is not passable. With allowDrop it also
				// blocks if it is solid ground, meaning neither water nor air.
				if((!isWater(iba,sta,pos)&&!isAir(b)&&allowDrop)||!BlockClassifier.isPassable(b)){
					ab1=getCollisionBox(iba,sta,pos);
				}
				// For the upper cell, water yields EMPTY_BOX unless allowWater is set. Other
				// blocks are tested against allowDrop and passability.
				if(isWater(iba,sta2,pos2)){
					if(!allowWater){
						ab2=EMPTY_BOX;
					}
				}else if((!isAir(b2)&&!allowDrop)||!BlockClassifier.isPassable(b2)){
					ab2=getCollisionBox(iba,sta2,pos2);
				}
			}
			// The horizontal and vertical tests are kept apart. A wall undoes only x and z, and a
			// floor or ceiling undoes only y, so the probe can slide along a surface.
			if(ab1!=null){
				//足元
				if(boxesIntersect(x-bdyw,oy-1.0,z-bdyw,x+bdyw,oy+bdyh-1.0,z+bdyw,
						x2+ab1.field_72340_a,y2+ab1.field_72338_b,z2+ab1.field_72339_c,x2+ab1.field_72336_d,y2+ab1.field_72337_e,z2+ab1.field_72334_f)){
					x=ox;
					z=oz;
					// When rbXZ is set, the horizontal step is reversed, so the probe bounces back
					// instead of pressing against the wall each step.
					if(rbXZ){
						dvx=-dvx;
						dvz=-dvz;
					}
				}
				if(boxesIntersect(ox-bdyw,y,oz-bdyw,ox+bdyw,y+bdyh,oz+bdyw,
						x2+ab1.field_72340_a,y2+ab1.field_72338_b,z2+ab1.field_72339_c,x2+ab1.field_72336_d,y2+ab1.field_72337_e,z2+ab1.field_72334_f)){
					y=oy;
					if(rbY){
						dvy=-dvy;
					}
				}
			}
			if(ab2!=null){
				//膝
				if(boxesIntersect(x-bdyw,oy,z-bdyw,x+bdyw,oy+bdyh,z+bdyw,
						x2+ab2.field_72340_a,y2+ab2.field_72338_b,z2+ab2.field_72339_c,x2+ab2.field_72336_d,y2+ab2.field_72337_e,z2+ab2.field_72334_f)){
					x=ox;
					z=oz;
					if(rbXZ){
						dvx=-dvx;
						dvz=-dvz;
					}
				}
				if(boxesIntersect(ox-bdyw,y,oz-bdyw,ox+bdyw,y+bdyh,oz+bdyw,
						x2+ab2.field_72340_a,y2+ab2.field_72338_b,z2+ab2.field_72339_c,x2+ab2.field_72336_d,y2+ab2.field_72337_e,z2+ab2.field_72334_f)){
					y=oy;
					if(rbY){
						dvy=-dvy;
					}
				}
			}
		}
		x1=MathHelper.func_76128_c(x);
		y1=MathHelper.func_76128_c(y);
		z1=MathHelper.func_76128_c(z);
		// Returns the cell of the probe's final position, reusing the mutable pos.
		return pos.func_181079_c(x1,y1,z1);
	}

	
	
	/**
	 * その位置にスポーン可能か
	 */
	public static boolean canSpawnAt(EntityLiving.SpawnPlacementType et,World w,Chunk c,BlockPos pos){
		boolean inWater=false;
		// A null type is handled like any type that does not spawn in water.
		if(et!=null){
			inWater=(et==EntityLiving.SpawnPlacementType.IN_WATER)?true:false;
		}
		if(inWater){
			IBlockState sta=c.func_177435_g(pos);
			return isLiquid2(sta);
		}
		// Spawn types other than water check the block below pos, not pos itself.
		pos=pos.func_177977_b();
		IBlockState sta=c.func_177435_g(pos);
		Block b2=sta.func_177230_c();
		if(b2==Blocks.field_150357_h||b2==Blocks.field_180401_cv){
			return false;
		}else{
			return!isSpawnBlocked(sta)&&!isLiquid2(sta)&&sta.func_185898_k();
		}
	}
	
	public static void faceEntity(Entity entity,Entity target){
		double tx=target.field_70165_t;
		double ty=target.field_70163_u;
		double tz=target.field_70161_v;
		// For living targets ty is raised by func_70047_e, so the aim goes to that height instead
		// of the base position.
		if(target instanceof EntityLivingBase){
			ty+=((EntityLivingBase) target).func_70047_e();
		}
		faceEntity(entity,tx,ty,tz);
	}
	public static void faceEntity(Entity entity,double tx,double ty,double tz){
		double ex=entity.field_70165_t;
		double ey=entity.field_70163_u;
		double ez=entity.field_70161_v;
		if(entity instanceof EntityLivingBase){
			ey+=((EntityLivingBase) entity).func_70047_e();
		}
		double dx=tx-ex;
		double dy=ty-ey;
		double dz=tz-ez;
		double dxz=Math.sqrt(dx*dx+dz*dz);
		// Yaw is shifted by -90 degrees. For a target straight along +z, dx=0 and dz=1, atan2
		// gives 90 and yaw becomes 0.
		float yaw=(float)(Math.atan2(dz,dx)*(180d/Math.PI))-90f;
		// Pitch is negated, so a target above is negative. With dy=1 and dxz=1 the pitch is -45.
		float pitch=(float)-(Math.atan2(dy,dxz)*(180d/Math.PI));
		entity.field_70125_A=pitch;
		entity.field_70177_z=yaw;
		if(entity instanceof EntityLivingBase){
			((EntityLivingBase)entity).field_70759_as=yaw;
		}
	}
	
	/**
	 * Class form: true when cls is parent or one of its subtypes.
	 */
	public static boolean isTypeOf(Class cls,Class parent){
		return parent.isAssignableFrom(cls);
	}
	public static boolean isTypeOf(Object obj,Class type){
		return type.isInstance(obj);
	}
	
	
	public static Object getModelForBlock(Block block){
		return getModelForState(block.func_176223_P());
	}
	public static Object getModelForState(IBlockState sta){
		return((Minecraft)ClientHelper.mc).func_175602_ab().func_175023_a().func_178125_b(sta);
	}
	/**
	 *  get model for block unwrapped.
	 */
	public static Object getUnwrappedModel(Block block){
		return getUnwrappedModel(block.func_176223_P());
	}
	/**
	 *  get model for state unwrapped.
	 */
	public static Object getUnwrappedModel(IBlockState sta){
		// A PerspectiveMapWrapper is replaced by the IBakedModel stored in it, so callers get the
		// inner model.
		Object model=getModelForState(sta);
		if(model instanceof PerspectiveMapWrapper){
			model=ReflectUtils.getTypedFieldValue(AlternativeKeys.PERSPECTIVE_WRAPPER_MODEL,model,IBakedModel.class);
		}
		return model;
	}
	public static Object getQuads(EnumFacing side,Block block){
		return getQuads(side,block.func_176223_P());
	}
	public static Object getQuads(EnumFacing side,IBlockState sta){
		Object model=getUnwrappedModel(sta);
		if(model instanceof IBakedModel){
			IBakedModel m=(IBakedModel)model;
			// Fixed seed 0 keeps the quad list the same from call to call. A result that is not an
			// IBakedModel, including null, is returned as it is.
			return m.func_188616_a(sta,side,0L);
		}else{
			return model;
		}
	}
	
	public static void setWrappedModel(Object target,Object model){
		// Only an IBakedModel is stored, and only into a PerspectiveMapWrapper. Any other pair
		// does nothing.
		if(!(model instanceof IBakedModel))return;
		if(target instanceof PerspectiveMapWrapper){
			ReflectUtils.setFieldValue(AlternativeKeys.PERSPECTIVE_WRAPPER_MODEL,target,model);
		}
	}
	public static Object wrapQuad(Object o){
		if(!(o instanceof BakedQuad))return null;
		// Builds a new BakedQuad through ReflectUtils and copies every BakedQuad field from o into
		// it. A non-quad gives null.
		BakedQuad quad=ReflectUtils.allocateInstance(BakedQuad.class);
		ReflectUtils.copyFields(o,quad,BakedQuad.class);
		return quad;
	}
	
	public static Object getTexture(Block block){
		return getTexture(block.func_176223_P());
	}
	public static Object getTexture(IBlockState sta){
		return((Minecraft)ClientHelper.mc).func_175602_ab().func_175023_a().func_178122_a(sta);
	}
	public static Object getTexture(String name){
		return((Minecraft)ClientHelper.mc).func_147117_R().func_110572_b(name);
	}
	public static Object getQuadValue(Object o){
		if(o instanceof BakedQuad){
			return ReflectUtils.getFieldValue(AlternativeKeys.BAKED_QUAD_FIELD,o);
		}else{
			return null;
		}
	}
	public static void setQuadValue(Object quad,Object value){
		ReflectUtils.setFieldValue(AlternativeKeys.BAKED_QUAD_FIELD,quad,value);
	}
	
	public static Class getUnwrappedClass(Object o){
		Class cls=null;
		o=unwrapItem(o);
		if(o!=null){
			cls=o.getClass();
		}
		return cls;
	}
	
	public static int getItemDamage(Object o){
		int damage=0;
		if(o instanceof EntityItem){
			ItemStack stack=((EntityItem)o).func_92059_d();
			if(stack!=null){
				// The stack's own value is used only when func_77614_k is true for its item.
				// Otherwise the result is 0, and likewise for null or other objects.
				if(stack.func_77973_b().func_77614_k()){
					return stack.func_77960_j();
				}
			}
		}else if(o instanceof ItemStack){
			if(((ItemStack)o).func_77973_b().func_77614_k()){
				return((ItemStack)o).func_77960_j();
			}
		}
		return damage;
	}
	public static Object unwrapItem(Object o){
		if(o instanceof EntityItem){
			ItemStack stack=((EntityItem)o).func_92059_d();
			if(stack!=null){
				o=stack.func_77973_b();
			}
		}else if(o instanceof ItemStack){
			o=((ItemStack)o).func_77973_b();
		}
		// After an entity or stack is reduced to its item, an ItemBlock is reduced once more to
		// its block. Other objects pass through unchanged.
		if(o instanceof ItemBlock){
			o=((ItemBlock) o).func_179223_d();
		}
		return o;
	}
	
	
	
}
