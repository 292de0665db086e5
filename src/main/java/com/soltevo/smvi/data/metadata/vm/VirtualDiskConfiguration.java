package com.soltevo.smvi.data.metadata.vm;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * Provides information about a virtual machine disk.
 * 
 */
@XmlType
@XmlAccessorType(value = XmlAccessType.FIELD)
public class VirtualDiskConfiguration extends VirtualMachineConfiguration {

	private static final long serialVersionUID = -1463048923950689426L;

	/**
	 * Matches a snapshot disk with a six-digit suffix. "vm1/disk-000001.vmdk" gives group 1 "vm1"
	 * and group 2 "disk".
	 */
	private static final Pattern SNAPSHOT_PATTERN = Pattern.compile("([^/]+)/(\\S*)-[\\d]{6}.vmdk");
	/**
	 * "vm1/disk.vmdk" gives "vm1" and "disk". It also matches snapshot names, so addFile tests
	 * SNAPSHOT_PATTERN first.
	 */
	private static final Pattern BASE_PATTERN = Pattern.compile("([^/]+)/(\\S*).vmdk");

	/**
	 * Group indices valid for both patterns above.
	 */
	private static final int BASE_DISK_PATH_GROUP = 1;
	private static final int BASE_DISK_NAME_GROUP = 2;

	@XmlAttribute
	private String name;

	@XmlAttribute
	private String uuid;

	@XmlAttribute
	private int bus;

	@XmlAttribute
	private int controllerKey;

	@XmlAttribute
	private int unit;

	@XmlAttribute
	private VirtualDiskAdapterType adapterType;

	@XmlAttribute
	private VirtualDiskType type;

	@XmlAttribute
	private boolean independent;
	
	/**
	 * Not written to XML.
	 */
	@XmlTransient
    private String fileName;
	
    @XmlElement(name = "partialFileList")
    private boolean partialFileList;

	/**
	 * Not written to XML.
	 */
	@XmlTransient
	private int key;

	/**
	 * Transient, so neither Java serialization nor JAXB keeps these. After reloading, isBaseDisk
	 * returns false until a base name is set again.
	 */
	private transient String baseDiskName;
	private transient Pattern baseDiskPattern;

	public VirtualDiskConfiguration() {
		super();
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the bus
	 */
	public int getBus() {
		return bus;
	}

	/**
	 * @param bus the bus to set
	 */
	public void setBus(int bus) {
		this.bus = bus;
	}

	public int getControllerKey() {
		return this.controllerKey;
	}

	public void setControllerKey(int controllerKey) {
		this.controllerKey = controllerKey;

	}

	/**
	 * @return the unit
	 */
	public int getUnit() {
		return unit;
	}

	/**
	 * @param unit the unit to set
	 */
	public void setUnit(int unit) {
		this.unit = unit;
	}

	/**
	 * @return the type
	 */
	public VirtualDiskType getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(VirtualDiskType type) {
		this.type = type;
	}

	/**
	 * @return the key
	 */
	public int getKey() {
		return key;
	}

	/**
	 * @param key the key to set
	 */
	public void setKey(int key) {
		this.key = key;
	}

	/**
	 * @return the base disk name
	 */
	public String getBaseDiskName() {

		return baseDiskName;
	}

	/**
	 * Sets the base disk name.
	 */
	protected void setBaseDiskName(String baseDiskName) {

		// The name must be non-null, since escapeRegEx reads its length. Base "vm1/disk" yields a
		// pattern matching both "vm1/disk.vmdk" and "vm1/disk-000002.vmdk".
		this.baseDiskName = baseDiskName;

		// update pattern to find all base disk files (all snapshots)
		StringBuilder sb = new StringBuilder();
		sb.append(escapeRegEx(this.baseDiskName));
		sb.append("(-[\\d]{6})?.vmdk"); // find both base and snapshot file

		this.baseDiskPattern = Pattern.compile(sb.toString());
	}

	/**
	 * Determines whether the specified virtual file is the virtual disk's base file.
	 */
	public boolean isBaseDisk(VirtualMachineFile vmFile) {

		// No base name has been derived yet, so no file counts as a base file.
		if (null == baseDiskPattern) {
			return false;
		}

		// matches() needs the whole path to fit, and the path must be non-null.
		Matcher m = baseDiskPattern.matcher(vmFile.getPath());
		return m.matches();
	}

	/**
	 * @return the independence
	 */
	public Boolean isIndependent() {
		// Autoboxed from a primitive, so the result is never null.
		return independent;
	}

	/**
	 * @param independent the independence to set
	 */
	public void setIndependent(Boolean independent) {
		// The argument must be non-null, because it is unboxed into a primitive.
		this.independent = independent;
	}

	/**
	 * @return the datastore
	 */
	public String getDatastore() {
		
		// Takes the datastore of the first file only. Null when there are no files.
		String result = null;
		for ( VirtualMachineFile file : getFiles() ) {
			result = file.getDatastore();
			break;
		}

		return result;
	}

	/**
     * Adds the file, or updates the type of an equal file already present,
     * and derives the base disk name from a non-snapshot disk path.
     */
    public void addFile(VirtualMachineFile vmFile) {

        // Files are equal when their paths are equal. A repeated path updates the stored entry's
        // type instead of adding a second entry.
        boolean fileExist = false;

        for ( VirtualMachineFile existingFile : getFiles()) {
            if (existingFile.equals(vmFile)) {
                fileExist = true;
                if (existingFile.getType() != vmFile.getType() ) {
                    existingFile.setType(vmFile.getType());
                }
            }
        }

        if(!fileExist) {
            getFiles().add(vmFile);
        }

        // make sure it is not a snapshot
        Matcher m = SNAPSHOT_PATTERN.matcher(vmFile.getPath());
        if (!m.matches()) {
            // try base disk pattern
            m = BASE_PATTERN.matcher(vmFile.getPath());
            if (m.matches()) {
                // Runs even for a repeated file. Each later non-snapshot disk path replaces the
                // base name.
                this.setBaseDiskName(m.group(BASE_DISK_PATH_GROUP) + "/"
                        + m.group(BASE_DISK_NAME_GROUP));

            }
        }
    }
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {

		return super.hashCode() + this.getName().hashCode() + Integer.hashCode(this.getBus()) + Integer.hashCode(this.getUnit())
				+ this.getType().hashCode();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("VirtualDisk ");
		sb.append(this.getName());
		sb.append(",type=");
		sb.append(getType());
		sb.append(", device=SCSI");
		sb.append(this.getBus());
		sb.append(":");
		sb.append(this.getUnit());
		return sb.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object o) {

		if (!(o instanceof VirtualDiskConfiguration)) {
			return false;
		}

		if (!super.equals(o)) {
			return false;
		}

		VirtualDiskConfiguration other = (VirtualDiskConfiguration) o;
		if (Objects.equals(this.getName(), other.getName()) && Objects.equals(this.getUuid(), other.getUuid()) && Objects.equals(this.getType(), other.getType())) {
			return true;
		}

		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object clone() {
		// The inherited clone already deep-copies the files. The field-wise copy also carries the
		// base name, its pattern, adapterType, independent and key.
		final VirtualDiskConfiguration copy = (VirtualDiskConfiguration) super.clone();

		copy.setName(this.getName());
		copy.setUuid(this.getUuid());
		copy.setType(this.getType());
		copy.setBus(this.getBus());
		copy.setUnit(this.getUnit());
		copy.setControllerKey(this.getControllerKey());

		return copy;
	}

    /**
     * @return True if this virtual disk represents partial list of files.
     */
    public Boolean getPartialFileList() {
        // Autoboxed from a primitive, so the result is never null. The setter needs a non-null
        // argument.
        return this.partialFileList;
    }
    
    /** Sets whether this virtual disk represents a partial list of files.
     * 
     * @param partialFileList true if the list of files is partial
     */
    public void setPartialFileList(Boolean partialFileList) {
        
        this.partialFileList = partialFileList;
    }

    /**
     * @return the adapterType
     */
    public VirtualDiskAdapterType getAdapterType() {
        return this.adapterType;
    }

    /**
     * @param adapterType the adapterType to set
     */
    public void setAdapterType(VirtualDiskAdapterType adapterType) {
        this.adapterType = adapterType;
    }

    /**
     * @return the disk ID
     */
    public String getUuid() {
        return this.uuid;
    }
    
    /**
     * @param id the disk ID to set
     */
    public void setUuid(String id) {
        this.uuid = id;
    }
    
    /**
     * @return fileName
     */
    public String getFileName() {
        return this.fileName;
    }

    /**
     * Sets the fileName property
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Backslash-escapes the listed characters and copies all others as they are. "vm (1)/a.b"
     * becomes "vm \(1\)/a\.b". A null argument throws.
     */
    public static String escapeRegEx(String exp) {

        int exp_size = exp.length();
        char ch;
        StringBuilder retVal = new StringBuilder();
        for (int cnt = 0; cnt < exp_size; cnt++) {
            ch = exp.charAt(cnt);
            if (ch == '.') {
                retVal.append("\\.");

            } else if (ch == '\\') {
                retVal.append("\\\\");

            } else if (ch == '?') {
                retVal.append("\\?");

            } else if (ch == '*') {
                retVal.append("\\*");

            } else if (ch == '+') {
                retVal.append("\\+");

            } else if (ch == '&') {
                retVal.append("\\&");

            } else if (ch == ':') {
                retVal.append("\\:");

            } else if (ch == '{') {
                retVal.append("\\{");

            } else if (ch == '}') {
                retVal.append("\\}");

            } else if (ch == '[') {
                retVal.append("\\[");

            } else if (ch == ']') {
                retVal.append("\\]");

            } else if (ch == '(') {
                retVal.append("\\(");

            } else if (ch == ')') {
                retVal.append("\\)");

            } else if (ch == '^') {
                retVal.append("\\^");

            } else if (ch == '$') {
                retVal.append("\\$");

            } else {
                retVal.append(ch);
            }

        }

        return retVal.toString();
    }

}
