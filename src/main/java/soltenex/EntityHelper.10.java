package soltenex;

import com.google.common.collect.Lists;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public final class EntityHelper 
{
	
	/**
	 * Flag 0 selects the plain box shape.
	 */
	public static void replaceBlocks(World world, IBlockReader reader, BlockPos origin, BlockState sourceState, BlockState targetState, 
			int times, int spreadX, int spreadY, int spreadZ, int baseSize, int sizeRand )
	{
		replaceBlocksShaped(world, reader, origin, sourceState, targetState, times, spreadX, spreadY, spreadZ, baseSize, sizeRand, 0 );
	}
	
	public static void replaceBlocksShaped(World world, IBlockReader reader, BlockPos origin, BlockState sourceState, BlockState targetState, 
			int times, int spreadX, int spreadY, int spreadZ, int baseSize, int sizeRand, int flag )
	{
		Block block = null;
		if ( sourceState != null )
			block = sourceState.func_177230_c();

		// Every count and spread is forced to at least 1 because Random.nextInt throws on a bound
		// of 0 or less.
		if (baseSize<=0)
			baseSize = 1;
		
		if ( sizeRand<=0 )
			sizeRand = 1;
		
		if ( times<=0 )
			times = 1;
		
		if ( spreadX<=0 )
			spreadX = 1;
		if ( spreadY<=0 )
			spreadY = 1;
		if ( spreadZ<=0 )
			spreadZ = 1;
		
		int px = origin.func_177958_n();
		int py = origin.func_177956_o();
		int pz = origin.func_177952_p();

		// Box offsets start half a spread before the origin. With spreadX 8, x is 0..7 and fxX is
		// px-4, so boxes start from px-4 to px+3.
		int fxX = px - (Math.abs(spreadX)/2);
		int fxZ = pz - (Math.abs(spreadZ)/2);
		
		BlockState state;

		BlockPos.Mutable mutPos = new BlockPos.Mutable(0, 0, 0);
		
		// All draws come from the world's own Random, so these calls move the world's random
		// sequence forward.
		Random rand = world.field_73012_v;
		
		if ( reader instanceof ChunkCache )
		{
			ChunkCache kcc = (ChunkCache)reader;
			
			for (int i=0;i<times;i++)
			{
				MathUtil.Vec3 dir = null;
				int x = rand.nextInt(spreadX);
				int y = rand.nextInt(spreadY);
				int z = rand.nextInt(spreadZ);
				
				int sizeX;
				int sizeY;
				int sizeZ;

				switch (flag)
				{
				case 1:
					// generate round
					x -= (int)(spreadX/2.0f);
					y -= (int)(spreadY/2.0f);
					z -= (int)(spreadZ/2.0f);
					
					int edge = 15;
					double ed = 0.3f;

					// Only cells on the shell of this 16x16x16 grid become rays, so each pass
					// casts 16^3 - 14^3 = 1352 rays, and each ray draws its own length from rand.
					for (int ix=edge;ix>=0;ix--)
					{
						for (int iy=edge;iy>=0;iy--)
						{
							for (int iz=edge;iz>=0;iz--)
							{
								// only the outer shell of the grid gives a ray direction
								if ( ix==0 || ix==edge || iz==0 || iz==edge || iy==0 || iy==edge )
								{
									// normalize
									double dx = (float)ix/(float)edge*2.0f-1.0f;
									double dy = (float)iy/(float)edge*2.0f-1.0f;
									double dz = (float)iz/(float)edge*2.0f-1.0f;
									double len = Math.sqrt(dx*dx+dy*dy+dz*dz);
									dx /= len;
									dy /= len;
									dz /= len;
									
									float length = baseSize+rand.nextInt(sizeRand);
									// x, y and z were already shifted back by half the spread, so
									// rays start around the origin, just as the box case centres
									// with fxX and fxZ.
									double cx = px + x; 
									double cy = py + y; 
									double cz = pz + z; 
									float stepLen = 0.3f;
									
									// Length drops 0.225 per step while the point moves ed (0.3)
									// per step, so a ray reaches about 1.33 times its length. With
									// length 4 that is 18 steps, about 5.4 blocks.
									for (;length>0;length-=0.225f)
									{
										mutPos.func_189532_c(cx, cy, cz);
										if (block==null)
											placeBlockIfFree( kcc, mutPos, targetState );
										else
										{
											state = kcc.func_180495_p(mutPos);
											if ( state.func_177230_c() == block )
												placeBlockIfFree( kcc, mutPos, targetState );
										}
										cx += dx*ed;
										cy += dy*ed;
										cz += dz*ed;
									}
									
								}
							}
						}
					}
					break;
					
				// Case 2 has no break on purpose: it only picks a direction and then falls into
				// the default box code, which adds the offset second box once dir is set.
				case 2:
					// generate with branches
					dir = randomDirection(world.field_73012_v);
					
				default:
					// first, we generate a random block
					sizeX = baseSize+rand.nextInt(sizeRand);
					sizeY = baseSize+rand.nextInt(sizeRand);
					sizeZ = baseSize+rand.nextInt(sizeRand);
					
					for (int iy=0;iy<sizeY;iy++)
					{
						for (int ix=0;ix<sizeX;ix++)
						{
							for (int iz=0;iz<sizeZ;iz++)
							{
								mutPos.func_181079_c( fxX+x+ix,py+y+iy,fxZ+z+iz );
								if ( block==null )
									placeBlockIfFree( kcc, mutPos, targetState );
								else
								{
									state = kcc.func_180495_p(mutPos);
									if ( state.func_177230_c() == block )
										placeBlockIfFree( kcc, mutPos, targetState );
								}
							}
						}
					}
					
					if ( dir!=null )
					{
						// we generate some blocks at random direction			
						int extraRand = 1+sizeRand/2;
						// extraRand is at least 1, so the second box is never smaller than
						// baseSize.
						sizeX = baseSize+rand.nextInt(extraRand);
						sizeY = baseSize+rand.nextInt(extraRand);
						sizeZ = baseSize+rand.nextInt(extraRand);
						
						// The compound assignment truncates the double offset back to int.
						x += dir.x*baseSize;
						y += dir.y*baseSize;
						z += dir.z*baseSize;
						
						for (int iy=0;iy<sizeY;iy++)
						{
							for (int ix=0;ix<sizeX;ix++)
							{
								for (int iz=0;iz<sizeZ;iz++)
								{
									mutPos.func_181079_c( fxX+x+ix,py+y+iy,fxZ+z+iz );
									if (block==null)
										placeBlockIfFree(kcc, mutPos, targetState);
									else
									{
										state = kcc.func_180495_p(mutPos);
										if ( state.func_177230_c() == block )
											placeBlockIfFree(kcc, mutPos, targetState);
									}
								}
							}
						}
					}
					break;
				}
			}
		}
		else
		{
			// without chunk cache optimization
			for (int i=0;i<times;i++)
			{
				// This path ignores flag and always builds plain boxes, replacing only blocks that
				// match the source block.
				int x = rand.nextInt(spreadX);
				int y = rand.nextInt(spreadY);
				int z = rand.nextInt(spreadZ);
				
				int sizeX = baseSize+rand.nextInt(sizeRand);
				int sizeY = baseSize+rand.nextInt(sizeRand);
				int sizeZ = baseSize+rand.nextInt(sizeRand);
	
				for (int iy=0;iy<sizeY;iy++)
				{
					for (int ix=0;ix<sizeX;ix++)
					{
						for (int iz=0;iz<sizeZ;iz++)
						{
							state = world.func_180495_p( mutPos.func_181079_c( fxX+x+ix,py+y+iy,fxZ+z+iz ) );
							if ( state.func_177230_c() == block )
							{
								// Flag 2 sends the change to clients.
								world.func_180501_a( mutPos, targetState, 2 );
							}
						}
					}
				}
			}
		}
		
		
	}
	
    /**
     * See if given area is free of solid ground
     */
	public static boolean checkAirSpace(World w, BlockPos pos, int radius, int maxlimit) 
	{
		return checkAirSpaceSearch(w, pos, radius, maxlimit, true);
	}
	
	public static boolean checkAirSpaceSearch(World w, BlockPos pos, int radius, int maxlimit, boolean wide) 
	{
		// Non-positive sizes count as free space and skip building the chunk cache.
		if ( radius<=0 || maxlimit<=0 )
			return true;
		
		ChunkCache kcc = new ChunkCache(w, pos, radius);
		return checkSpaceSearch(kcc, w, pos, radius, maxlimit, wide);
	}
	
	public static boolean checkSpaceFromReader(IBlockReader reader, World w, BlockPos pos, int radius, int maxlimit) 
	{
		return checkSpaceSearch(reader, w, pos, radius, maxlimit, true);
	}

	/**
	 * Probes a 3x3 grid of columns, maxlimit+1 blocks down each, and returns true once enough
	 * probes qualify. With maxlimit 4 there are 45 probes, and 29 (wide) or 37 (narrow) must
	 * qualify.
	 */
	public static boolean checkSpaceSearch(IBlockReader reader, World w, BlockPos stPos, int radius, int maxlimit, boolean wide) 
	{
		if ( radius<=0 || maxlimit<=0 )
			return true;
		
		int tryMax = maxlimit;

		if ( wide )
		{
			tryMax *= 7;
		}
		else
		{
			tryMax *= 9;
		}
		
		BlockState state;
		
		int tryY = 0;
		int done = 0;
		// Columns sit at -range, 0 and +range around stPos. A radius of 1 gives range 0, so all
		// nine columns are the same column.
		int range = radius/2;
		
		BlockPos.Mutable pos = new BlockPos.Mutable();

		final int stX = stPos.func_177958_n()-range;
		final int stY = stPos.func_177956_o();
		final int stZ = stPos.func_177952_p()-range;
		
		if ( wide )
		{
			int iX, iZ, i;

			// probe a 3x3 grid of columns
			for ( int slot=8; slot>=0; slot-- )
			{
				iX = slot % 3;
				iZ = slot / 3; 
				// walk down the column and count non-ground blocks
				for (i=0;i<=maxlimit;i++)
				{
					pos.func_181079_c(stX+iX*range, stY-i, stZ+iZ*range );
					state = reader.func_180495_p(pos);
					// tryY is shared by all columns and post-incremented, so tryMax+1 hits are
					// needed before true.
					if (!isGroundBlock(reader, state, pos) && tryY++>=tryMax)
						return true;
				}
			}
		}
		else
		{
			int iX, iZ, i;
			
			for (int slot=8;slot>=0;slot--)
			{
				iX = slot % 3;
				iZ = slot / 3;
				// walk down the column and count empty blocks
				for (i=0;i<=maxlimit;i++)
				{
					pos.func_181079_c(
							stX+iX*range, 
							stY-i, 
							stZ+iZ*range );
					
					state = reader.func_180495_p(pos);
					if (isEmptyBlock(state) && tryY++>=tryMax)
						return true;
				}
			}
		}
		
		return false;
	}

    /**
     * Check whether given position is possibly a ground block
     */
    public static boolean isGroundBlock(IBlockReader reader, BlockState state, BlockPos pos)
    {
		Material material = state.func_185904_a();
		// These three materials never count as ground, whatever their collision shape.
		if ( material==Material.field_151582_l || material==Material.field_151584_j || material==Material.field_151575_d )
			return false;
		if ( isEmptyBlock( state ) )
    		return false;
    	if (isFluidBlocking( reader, state, pos ))
    		return false;
    	return ( getCollisionBox( reader, state, pos ) != null );
    }
    
    /**
     * Check if both entities are in same dimension
     */
    public static boolean inSameDimension(Entity e1, Entity e2)
    {
    	return inSameDimension( e1.field_70170_p, e2.field_70170_p);
    }

    public static boolean inSameDimension(World w1, World w2)
    {
        // The identity check comes first, then the two results are compared by reference.
        return w1 == w2 || w1.func_230315_m_()==w2.func_230315_m_();
    }
    
    /**
     * Shared and mutable, so callers must never add to the list returned for an empty shape.
     */
    private static final List<AxisAlignedBB> EMPTY_BOXES = Lists.newArrayList();
    
    public static List<AxisAlignedBB> getCollisionBoxes( IBlockReader reader, BlockState state, BlockPos pos )
    {
    	VoxelShape vs = state.func_215685_b( reader, pos, ISelectionContext.func_216377_a());
        if ( vs != BlockTypes.EMPTY_SHAPE )
        	return vs.func_197756_d();
    	return EMPTY_BOXES;
    }
    
    /**
     * Get the enclosing bounding box of the block's shape
     */
    public static AxisAlignedBB getTopBounds( IBlockReader reader, BlockState state, BlockPos pos )
    {
        VoxelShape vs = state.func_215700_a( reader, pos, ISelectionContext.func_216377_a() );
        if ( vs != BlockTypes.EMPTY_SHAPE )
	        return vs.func_197752_a();
        return null;
    }
    
    public static List<AxisAlignedBB> getShapeBoxes( IBlockReader reader, BlockState state, BlockPos pos )
    {
        VoxelShape vs = state.func_215700_a( reader, pos, ISelectionContext.func_216377_a() );
    	if ( vs != BlockTypes.EMPTY_SHAPE )
        	return vs.func_197756_d();
    	return EMPTY_BOXES;
    }
    
    /**
     * Get the highest bounding box in a block list
     */
    public static AxisAlignedBB getTopBox( IBlockReader reader, BlockPos pos )
    {
    	BlockState state = reader.func_180495_p(pos);
        return getTopBox(reader,state,pos);
    }
    
    /**
     * Get the highest bounding box in a block list
     */
    public static AxisAlignedBB getTopBox( IBlockReader reader, BlockState state, BlockPos pos )
    {
    	AxisAlignedBB ret = null;
        List<AxisAlignedBB> list = getCollisionBoxes(reader,state,pos);
        if (!list.isEmpty())
        {
        	// maxTop starts at 0, so boxes whose top is at or below 0 are never picked, and null
        	// comes back. With a tie, the box with the higher index wins.
        	double maxTop = 0.0;
        	AxisAlignedBB box;
        	for ( int i=list.size()-1; i>=0; i-- )
        	{
        		box = list.get(i);
        		if ( box.field_72337_e > maxTop )
        		{
        			maxTop = box.field_72337_e;
        			ret = box;
        		}
        	}
        }
        return ret;
    }

	public static boolean isOfTileClass(TileEntity tile) 
	{
		if ( tile!=null && AbilityType.tileClass!=null )
			return AbilityType.tileClass.isInstance(tile);
		return false;
	}
	
	public static String getSubTileName(TileEntity tile) 
	{
		if ( tile !=null )
		{
			String className = tile.getClass().getSimpleName();
			// check class name
			String marker = "SubTile";
			int i = className.indexOf(marker);
			if ( i!=-1 )
			{
				// The result is the text between the first and any second marker, in lower case.
				// For example, "FooSubTileBar" gives "bar". Null if the marker is missing or ends
				// the name.
				String[] parts = className.split(marker);
				if ( parts!=null && parts.length>1 && !parts[1].isEmpty() )
					return parts[1].toLowerCase();
	
			}
		}
		return null;
	}
	
	public static boolean isSpecialItem(ItemStack stack) 
	{
		if ( AbilityType.itemClass!=null && stack!=null && !stack.func_190926_b() )
			return isOfType(stack.func_77973_b(), AbilityType.itemClass );
		return false;
	}

	public static void broadcastEntityEvent(Entity entity, int i) 
	{
		// Only players within 16 blocks of the entity get the message.
		List<ServerPlayerEntity> players = MathUtil.findPlayersNear( entity.field_70170_p, RandomHolder.mPos.func_189532_c(entity.func_226277_ct_(),entity.func_226278_cu_(),entity.func_226281_cx_()), 16.0);
		
		if (!players.isEmpty())
		{
			for (ServerPlayerEntity player:players)
			{
				NetworkHandler.sendTo(new Packets.Message(Packets.MessageType.FRIEND_SET_VALUE, entity.func_145782_y(), i), player);
			}
		}
	}

	public static void onPlayerItemEvent(PlayerEntity playerEntity, ItemStack prevStack) 
	{
	}

	public static void onLivingItemEvent(LivingEntity entity,ItemStack prevStack, int eventCode) 
	{
	}

	public static boolean canHandleItem(ItemStack stack) 
	{
		return false;
	}
	
	public static boolean acceptsPhase (FeedHandler.FeedState feed)
	{
		return true;
	}
	
	public static void onHandAction(FeedHandler.FeedState feed, Entity entity, float difficulty, Hand hand)
	{
	}

	public static PlayerEntity findPlayerByUuid(UUID uuid) 
	{
		PlayerEntity player = null;
		
		if ( uuid!=null )
		{
			// The server's player list is used when a server is known. Otherwise the fake player's
			// world is searched.
			if (FakePlayerHub.server!=null)
				player = FakePlayerHub.server.func_184103_al().func_177451_a( uuid );
			else
			{
				PlayerEntity fakePlayer = FakePlayerHub.getFakePlayer();
				if (fakePlayer!=null)
					player = fakePlayer.field_70170_p.func_217371_b( uuid );
			}
		}
    	
		return player;
	}

	private static final List<FriendEntity> helperList = Lists.newArrayList();

	@SuppressWarnings("rawtypes")
	public static List<FriendEntity> findLinkedNodes(FriendEntity entity) 
	{
		// The same static list is cleared and returned on every call, so a caller must copy it
		// before calling again.
		helperList.clear();
		
		UUID owner = entity.getOwnerUUID();
		if ( owner!=null && !FakePlayerHub.getWorlds().isEmpty() )
		{
			Int2ObjectMap map;
			for (int i=FakePlayerHub.worlds.size()-1;i>=0;i--)
			{
				map = FakePlayerHub.getCachedMap(FakePlayerHub.worlds.get(i));
				if (map!=null)
				{
					for (Object obj2 : map.entrySet() )
					{
						Map.Entry e = (Map.Entry)obj2;
						Object value = e.getValue();
						if ( value instanceof FriendEntity )
						{
							FriendEntity checked = (FriendEntity)value;
							// The entity itself is left out. Matches need the same owner and must
							// pass isAttackable.
							if ( checked!=entity 
									&& owner.equals( checked.getOwnerUUID() )
									&& isAttackable(checked) )
							{
								helperList.add( checked );
							}
						}
					}
				}
			}
		}
		
		return helperList;
	}
}
