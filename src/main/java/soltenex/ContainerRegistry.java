/*
 * Creates five container types, stores each in a public static field and registers it under a
 * fixed name. Each type gets a factory that builds its client-side container from the window id,
 * the player inventory and the packet buffer sent by the server. On the client, registerScreens
 * then links each type to a factory for its screen. That method reads the static fields, so it
 * works only after registerContainers has assigned them, which registerContainers itself ensures
 * by calling it last.
 */
package soltenex;

import net.minecraft.client.gui.ScreenManager;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.IContainerFactory;
import net.minecraftforge.registries.IForgeRegistry;

public final class ContainerRegistry {
  /**
   * All five fields stay null until registerContainers runs, and they are overwritten if it runs
   * again.
   */
  public static ContainerType<MachineContainer> deviceContainer;
  public static ContainerType<PetInventoryContainer> friendsContainer;
  public static ContainerType<StorageContainer> giftContainer;
  public static ContainerType<FlistContainer> flistContainer;
  public static ContainerType<AlistContainer> alistContainer;

  /**
   * Order matters: the types are built, then registered, then handed to registerScreens. Moving
   * the screen step earlier would pass null types.
   */
  public static void registerContainers(final IForgeRegistry<ContainerType<?>> registry) {
    // The factory reads its extra data from the buffer, so fromNetwork must read fields in the
    // same order the server wrote them.
    deviceContainer = new ContainerType<MachineContainer>(new IContainerFactory<MachineContainer>() {
      @Override
      public MachineContainer create(int id, PlayerInventory inv, PacketBuffer buf) {
        return MachineContainer.fromNetwork(id, inv, buf);
      }
    });

    friendsContainer = new ContainerType<PetInventoryContainer>(new IContainerFactory<PetInventoryContainer>() {
      @Override
      public PetInventoryContainer create(int id, PlayerInventory inv, PacketBuffer buf) {
        return PetInventoryContainer.fromNetwork(id, inv, buf);
      }
    });

    // Unlike the other four types, this one uses StorageContainer.createClientMenu, but the buffer
    // handling is the same.
    giftContainer = new ContainerType<StorageContainer>(new IContainerFactory<StorageContainer>() {
      @Override
      public StorageContainer create(int id, PlayerInventory inv, PacketBuffer buf) {
        return StorageContainer.createClientMenu(id, inv, buf);
      }
    });

    flistContainer = new ContainerType<FlistContainer>(new IContainerFactory<FlistContainer>() {
      @Override
      public FlistContainer create(int id, PlayerInventory inv, PacketBuffer buf) {
        return FlistContainer.fromNetwork(id, inv, buf);
      }
    });

    alistContainer = new ContainerType<AlistContainer>(new IContainerFactory<AlistContainer>() {
      @Override
      public AlistContainer create(int id, PlayerInventory inv, PacketBuffer buf) {
        return AlistContainer.fromNetwork(id, inv, buf);
      }
    });

      // setRegistryName returns the same object, so each registry entry is the exact instance held
      // in its field, and the screen bindings below match what is registered.
      registry.register(deviceContainer.setRegistryName("device"));
      registry.register(friendsContainer.setRegistryName("friends"));
      registry.register(giftContainer.setRegistryName("gift"));
      registry.register(flistContainer.setRegistryName("flist"));
      registry.register(alistContainer.setRegistryName("alist"));

    // registerScreens is @OnlyIn(Dist.CLIENT) and is stripped from the server build, so it may
    // only be called behind this client check.
    if (FakePlayerHub.clientSide) {
      registerScreens();
    }
  }

  @OnlyIn(Dist.CLIENT)
  public static void registerScreens() {
    // The method repeats the check, so a direct caller on a non-client side also does nothing.
    if (FakePlayerHub.clientSide) {
      ScreenManager.IScreenFactory<MachineContainer, MachineScreen> deviceScreenFactory = new ScreenManager.IScreenFactory<MachineContainer, MachineScreen>() {
        @Override
        public MachineScreen create(MachineContainer container, PlayerInventory playerInventory, ITextComponent title) {
          return new MachineScreen(container, playerInventory, title);
        }
      };

      // This call passes the static field, so it needs registerContainers to have set it first.
      ScreenManager.func_216911_a(deviceContainer, deviceScreenFactory);

      // Each factory only forwards the container, the inventory and the title to the screen's
      // constructor. It holds no state and can build any number of screens.
      ScreenManager.IScreenFactory<PetInventoryContainer, AnimatedSkillEntity> friendsScreenFactory = new ScreenManager.IScreenFactory<PetInventoryContainer, AnimatedSkillEntity>() {
        @Override
        public AnimatedSkillEntity create(PetInventoryContainer container, PlayerInventory playerInventory, ITextComponent title) {
          return new AnimatedSkillEntity(container, playerInventory, title);
        }
      };

      ScreenManager.func_216911_a(friendsContainer, friendsScreenFactory);

      ScreenManager.IScreenFactory<StorageContainer, AlloyScreen> giftScreenFactory = new ScreenManager.IScreenFactory<StorageContainer, AlloyScreen>() {
        @Override
        public AlloyScreen create(StorageContainer container, PlayerInventory playerInventory, ITextComponent title) {
          return new AlloyScreen(container, playerInventory, title);
        }
      };

      ScreenManager.func_216911_a(giftContainer, giftScreenFactory);

      ScreenManager.IScreenFactory<FlistContainer, FlistScreen> flistScreenFactory = new ScreenManager.IScreenFactory<FlistContainer, FlistScreen>() {
        @Override
        public FlistScreen create(FlistContainer container, PlayerInventory playerInventory, ITextComponent title) {
          return new FlistScreen(container, playerInventory, title);
        }
      };

      ScreenManager.func_216911_a(flistContainer, flistScreenFactory);

      // Opening the alist type shows a PagedListScreen.
      ScreenManager.IScreenFactory<AlistContainer, PagedListScreen> alistScreenFactory = new ScreenManager.IScreenFactory<AlistContainer, PagedListScreen>() {
        @Override
        public PagedListScreen create(AlistContainer container, PlayerInventory playerInventory, ITextComponent title) {
          return new PagedListScreen(container, playerInventory, title);
        }
      };

      ScreenManager.func_216911_a(alistContainer, alistScreenFactory);
    }
  }
}
