// Stand-in for the host's Suggestions: the completion texts offered for a word.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> texts) {
}
