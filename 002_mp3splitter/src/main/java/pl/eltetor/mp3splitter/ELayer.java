package pl.eltetor.mp3splitter;

/**
 * Enumeracja definiująca rodzaj warstwy pliku mp3.
 *
 */
public enum ELayer {

	Ver_III,
	Ver_II,
	Ver_I,
	Unknow;
	
	/**
	 * Metoda przetwarza bajt informacji z pliku mp3 interpretując i zwracając odpowiedni
	 * element enumeracji ELayer
	 *
	 * @param b bajt informacji o warstwie pliku mp3
	 *
	 * @return ver_III, ver_II, ver_I, unknow
	 */
	public static ELayer getVersion(byte b)
	{
		if ((b & 0x06) == 0x02) return Ver_III;
		if ((b & 0x06) == 0x04) return Ver_II;
		if ((b & 0x06) == 0x06) return Ver_I;
		
		return Unknow;
	}
}
