/*
 * Decides whether a word is a stop word by looking it up in a set built once at construction. The
 * set comes from a caller's set, a caller's file or a resource on the class path. NOTHING reports
 * nothing as a stop word, and DEFAULT loads the bundled list during class initialization, so a
 * read failure there surfaces as ExceptionInInitializerError. The two file paths parse
 * differently: the bundled one adds every space-separated token of each line, and the caller's one
 * keeps only the first token after cutting a comment.
 */
package net.obretix.sticktools;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class StopWord {
	
/**
 * Overrides isStopWord so the null set left by the private constructor is never read.
 */
public static final StopWord NOTHING = new StopWord() {
    @Override
    public boolean isStopWord(final String word) {
        return false;
    }
    
    @Override
    public String toString() {
        return "net.obretix.langmodel.StopWord#NOTHING";
    }
};

public static final StopWord DEFAULT;
static {
    try {
        DEFAULT = new StopWord("resources/default.stp.dat", true) {
            @Override
            public String toString() {
                return "net.obretix.langmodel.StopWord#DEFAULT";
            }
        };
    } catch(IOException e) {
        throw new ExceptionInInitializerError(e);
    }
}

    /**
     * Left null only by the no-argument constructor, which serves NOTHING. Every other constructor
     * fills it.
     */
    private Set<String> stopword;
    
    private StopWord() {
        
    }
    
    /**
     * Copies c, so later changes to the caller's set do not reach this object. A null c throws
     * from the HashSet copy constructor.
     */
    public StopWord(Set<String> c) {
        stopword = new HashSet<String>(c);
    }
    
    /**
     * Reads a stop-word file of the caller's. "!" starts a comment, and the first space- or
     * tab-separated token of each line is the word.
     */
    public StopWord(String file) throws IOException {
        this(file, false);
    }
    
    private StopWord(String file, boolean system) throws IOException {
        if(file == null) throw new NullPointerException();
        stopword = new HashSet<String>();
        
        InputStream in = null;
        try {
            // The class-loader path reads a bundled resource with no comment handling. The else
            // path reads a file from the file system.
            if(system) {
                in = StopWord.class.getClassLoader().getResourceAsStream(file);
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String s = null;
                while((s = reader.readLine()) != null) {
                    // Empty lines are skipped. Every token split on single spaces is added, so two
                    // adjacent spaces add an empty string.
                    if(s.equals("")) continue;
                    String[] array = s.split(" ");
                    stopword.addAll(Arrays.asList(array));
                }
            } else {
                in = new FileInputStream(file);
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String s = null;
                while((s = reader.readLine()) != null) {
                    // lines starting with '!' are comments; text after '!' is ignored
                    int commentIndex = s.indexOf("!");
                    // An index of 0 means the whole line is a comment and is skipped. An index of
                    // -1 keeps the line whole. For example, "the ! article" is cut to "the " and
                    // yields "the".
                    if(commentIndex != 0) {
                        if(commentIndex > 0) {
                            s = s.substring(0, commentIndex);
                        }
                    
                        String[] array = s.split("[ \t]");
                        // A line starting with a space or tab gives an empty first token, so it
                        // adds nothing.
                        if(array.length != 0 && !array[0].equals("")) {
                            stopword.add(array[0]);
                        }
                    }
                }
            }
        } finally {
            // Closing in finally releases the stream even when reading throws.
            if(in != null) in.close();
        }
    }
    
    public boolean isStopWord(final String word) {
        return stopword.contains(word);
    }
}
