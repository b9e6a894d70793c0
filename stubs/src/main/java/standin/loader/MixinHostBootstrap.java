package standin.loader;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

/** Stand-in loader's entry in Mixin's service bootstrap list; nothing to prepare. */
public final class MixinHostBootstrap implements IMixinServiceBootstrap {
    @Override
    public String getName() {
        return "MimeVan stand-in loader";
    }

    @Override
    public String getServiceClassName() {
        return MixinHostService.class.getName();
    }

    @Override
    public void bootstrap() {
    }
}
