package pl.eltetor.mp3splitter;

/**
 * Enumeracja definiująca wersję pliku mp3.
 *
 */
public enum EMpeg {

	Ver_2_5,
	Ver_2,
	Ver_1,
	Unknow;
	
	/**
	 * Metoda przetwarza bajt informacji z pliku mp3 interpretując i zwracając odpowiedni
	 * element enumeracji EMpeg
	 *
	 * @param b bajt informacji o wersji pliku mp3
	 *
	 * @return ver_1, ver_2, ver_2_5, unknow 
	 */
	public static EMpeg getVersion(byte b) {
		
		if ((b & 0x18) == 0x18) return Ver_1;
		if ((b & 0x18) == 0x10) return Ver_2;
		if ((b & 0x18) == 0x00) return Ver_2_5;
		
		return Unknow;
	}
}
