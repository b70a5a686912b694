package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.*;
import java.lang.instrument.*;
import java.net.URL;
import java.nio.file.*;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.stream.Stream;

import net.fabricmc.api.ModInitializer;
import net.minecraft.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

// Stand-in: Fabric Loader, a Java agent and Mixin service. It applies each mod folder's mixins with the
// real Mixin and MixinExtras, calls its "main" entrypoints and loads its data.
public class Knot extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService, ClassFileTransformer {
    private static final ClassLoader LOADER = ClassLoader.getSystemClassLoader();
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static final List<String> PACKAGES = new ArrayList<>(List.of("net/minecraft/"));
    private static IConsumer<Phase> phaseConsumer;
    private IMixinTransformer transformer;

    private record Key(String name) implements IPropertyKey { }

    /**
     * Unlike Fabric Loader, which launches as the game's main class with its own class loader,
     * this runs as a Java agent before main.
     */
    public static void premain(String arguments, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        final Map<Path, JsonObject> mods = new HashMap<>();
        for (final URL url : Collections.list(LOADER.getResources("fabric.mod.json"))) {
            final JsonObject mod = read(url.openStream());
            mods.put(Path.of(url.toURI()).resolveSibling("data"), mod);
            for (final JsonElement config : mod.getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
                PACKAGES.add(read(LOADER.getResourceAsStream(config.getAsString())).get("package").getAsString().replace('.', '/') + '/');
            }
        }
        final Knot service = (Knot) MixinService.getService();
        service.transformer = service.getInternal(IMixinTransformerFactory.class).createTransformer();
        MixinExtrasBootstrap.init();
        phaseConsumer.accept(Phase.DEFAULT);
        instrumentation.addTransformer(service);
        for (final JsonObject mod : mods.values()) {
            for (final JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
            }
        }
        // Minecraft loads tags and advancements through its own data pack loading, not the loader;
        // here they are read straight from each mod's data folder.
        for (final Path data : mods.keySet()) {
            try (Stream<Path> files = Files.walk(data)) {
                for (final Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    final String[] name = data.relativize(file).toString().replace(".json", "").split("/", 3);
                    final JsonObject json = read(Files.newInputStream(file));
                    if (name[1].equals("tags")) {
                        final String[] tag = name[2].split("/", 2);
                        // Values are kept as plain ids; Minecraft also resolves #-prefixed entries
                        // as nested tags.
                        class_6862.VALUES.computeIfAbsent(class_6862.method_40092(tag[0], class_2960.method_60655(name[0], tag[1])), key -> new HashSet<>())
                            .addAll(json.getAsJsonArray("values").asList().stream().map(JsonElement::getAsString).toList());
                    } else if (name[1].equals("advancement")) {
                        for (final JsonElement criterion : json.getAsJsonObject("criteria").asMap().values()) {
                            // An unregistered trigger id throws and ends the run, where Minecraft
                            // logs the bad advancement and skips it.
                            class_174.TRIGGERS.get(criterion.getAsJsonObject().get("trigger").getAsString()).advancements.add(name[0] + ':' + name[2]);
                        }
                    }
                }
            }
        }
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (name == null || PACKAGES.stream().noneMatch(name::startsWith)) {
            return null;
        }
        try {
            return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
        } catch (Throwable error) {
            // The JVM would load the class unmixed: end the run instead
            error.printStackTrace();
            Runtime.getRuntime().halt(1);
            return null;
        }
    }

    @Override
    public void wire(Phase phase, IConsumer<Phase> consumer) {
        super.wire(phase, consumer);
        phaseConsumer = consumer;
    }

    @Override public String getName() { return "Knot"; }
    @Override public boolean isValid() { return true; }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String name) { return LOADER.getResourceAsStream(name); }
    @Override public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name, true, LOADER); }
    @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, LOADER); }
    @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, LOADER); }
    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
    @Override public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException, IOException { return getClassNode(name, transform, 0); }

    @Override
    public ClassNode getClassNode(String name, boolean transform, int readerFlags) throws ClassNotFoundException, IOException {
        try (InputStream in = LOADER.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            final ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, readerFlags);
            return node;
        }
    }

    @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
    @Override public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    @Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    @Override public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }
    @Override public String getPropertyString(IPropertyKey key, String defaultValue) { return getProperty(key, defaultValue); }
}
