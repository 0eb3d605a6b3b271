// Stand-in for the host's Identifier: a namespaced name "ns:path".
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    /**
     * Accepts any characters; the host throws on invalid ones.
     */
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
