package utilities;

/** 
 * Defines the export formats and the extensions of the corresponding files.
 */
public enum Format {

	
	/** Corresponds to the Latex format, with file extension .tex
	 */
	LATEX	("Latex"),
	
	/** Corresponds to the CoCoA format, with file extension .cocoa
	 */
	COCOA	("CoCoA"),
	
	/** Corresponds to the Macaulay2 format, with file extension .m2
	 */
	MACAULAY2("Macaulay2"),
	
	/** Corresponds to the Singular format, with file extension .sing
	 */
	SINGULAR("Singular"),
	
	/** Corresponds to the dotviewer format, with file extension .dot
	 */
	DOTVIEWER("dotviewer");
 
    private String name;
    private String ext;
 
    private Format(String name) {
        this.name = name;
        // The extension is chosen by matching the display name. A new constant whose name matches
        // none of these leaves ext null.
        if (name.compareTo("Latex")==0) ext = ".tex";
        else 
        	if (name.compareTo("CoCoA")==0) ext=".cocoa";
        	else 
        		if (name.compareTo("Macaulay2")==0) ext=".m2";
        		else 
        			if (name.compareTo("Singular")==0) ext=".sing";
        			else
        				if (name.compareTo("dotviewer")==0) ext=".dot";
    }
    
    @Override
    public String toString(){
    	// This returns the display name, not the constant name; for example, MACAULAY2 prints as
    	// "Macaulay2".
    	return name;
    }
    
    /**
     * Returns the extension of the files with this format.
     * 
     * @return the extension as a String
     */
    public String extension(){
    	return ext;
    }
}
